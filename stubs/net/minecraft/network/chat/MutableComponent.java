// Stand-in for the host's API: a component with content (literal text or a translation key),
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    @Nullable
    private final String text;
    @Nullable
    private final String key;
    private final Object[] args;
    private final Set<ChatFormatting> formatting = EnumSet.noneOf(ChatFormatting.class);
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Nullable
    public String translationKey() {
        return key;
    }

    public Object[] args() {
        return args;
    }

    public Set<ChatFormatting> formatting() {
        return formatting;
    }

    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        formatting.add(format);
        return this;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.formatting.addAll(formatting);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(contentString());
        for (Component sibling : siblings)
            b.append(sibling.getString());
        return b.toString();
    }

    private String contentString() {
        if (text != null)
            return text;
        String pattern = Language.m_128107_().m_6834_(key);
        if (args.length == 0)
            return pattern;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            plain[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        try {
            return String.format(pattern, plain);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && java.util.Objects.equals(text, other.text)
                && java.util.Objects.equals(key, other.key) && Arrays.equals(args, other.args)
                && formatting.equals(other.formatting) && siblings.equals(other.siblings);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(text, key, siblings);
    }

    @Override
    public String toString() {
        // Gives the plain text; the real class's toString shows the content, style and siblings
        // instead.
        return getString();
    }
}

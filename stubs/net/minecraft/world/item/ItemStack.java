// Stand-in for the host's API: a stack of one item with a count, an optional tag and damage (in the tag).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private static final String TAG_ENCH = "Enchantments";
    private static final String TAG_DISPLAY = "display";
    private static final String TAG_DISPLAY_NAME = "Name";
    private static final String TAG_DAMAGE = "Damage";

    @Nullable
    private final Item item;
    private int count;
    private int popTime;
    @Nullable
    private CompoundTag tag;

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public ItemStack(@Nullable ItemLike item, int count, @Nullable CompoundTag tag) {
        this(item, count);
        this.tag = tag == null ? null : tag.m_6426_();
    }

    public static ItemStack m_41712_(CompoundTag saved) {
        Item air = Items.f_41852_; // makes sure the vanilla items are registered
        ResourceLocation id = ResourceLocation.m_135820_(saved.m_128461_("id"));
        Item found = id == null ? null : BuiltInRegistries.f_257033_.m_7745_(id);
        if (found == null || found == air)
            return f_41583_;
        ItemStack stack = new ItemStack(found, saved.m_128445_("Count"));
        if (saved.m_128425_("tag", Tag.TAG_COMPOUND))
            stack.tag = saved.m_128469_("tag").m_6426_();
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null)
            out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack result = m_255036_(taken);
        m_41774_(taken);
        return result;
    }

    public ItemStack m_41777_() {
        if (m_41619_())
            return f_41583_;
        ItemStack copy = new ItemStack(item, count, tag);
        copy.popTime = popTime;
        return copy;
    }

    public ItemStack m_255036_(int count) {
        if (m_41619_())
            return f_41583_;
        ItemStack copy = m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    public boolean m_41753_() {
        return m_41741_() > 1 && (!m_41763_() || !m_41768_());
    }

    public int m_41612_() {
        return popTime;
    }

    public void m_41754_(int popTime) {
        this.popTime = popTime;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!a.m_150930_(b.m_41720_()))
            return false;
        return a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag);
    }

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null)
            tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag m_41698_(String key) {
        if (tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND))
            return tag.m_128469_(key);
        CompoundTag element = new CompoundTag();
        m_41700_(key, element);
        return element;
    }

    @Nullable
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND) ? tag.m_128469_(key) : null;
    }

    public void m_41700_(String key, Tag value) {
        m_41784_().m_128365_(key, value);
    }

    public void m_41749_(String key) {
        if (tag != null && tag.m_128441_(key)) {
            tag.m_128473_(key);
            if (tag.m_128456_())
                tag = null;
        }
    }

    public boolean m_41763_() {
        return !m_41619_() && m_41720_().m_41462_() > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public boolean m_41768_() {
        return m_41763_() && m_41773_() > 0;
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_(TAG_DAMAGE);
    }

    public void m_41721_(int damage) {
        m_41784_().m_128405_(TAG_DAMAGE, Math.max(0, damage));
    }

    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || !m_41763_())
            return;
        if (entity instanceof Player player && player.m_150110_().f_35937_)
            return;
        // Every point of damage lands here; the game first lets the Unbreaking enchantment's
        // random chance cancel each point.
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            Item broken = m_41720_();
            m_41774_(1);
            if (entity instanceof Player player)
                player.m_36246_(net.minecraft.stats.Stats.f_12983_.m_12902_(broken));
            m_41721_(0);
        }
    }

    public Component m_41786_() {
        CompoundTag display = m_41737_(TAG_DISPLAY);
        if (display != null && display.m_128425_(TAG_DISPLAY_NAME, Tag.TAG_STRING)) {
            // Only plain "translate" or "text" JSON names are read here, and a name that can't be
            // read stays in the tag. The game parses any JSON text component and removes a name it
            // cannot read.
            Component name = parseName(display.m_128461_(TAG_DISPLAY_NAME));
            if (name != null)
                return name;
        }
        return m_41720_().m_7626_(this);
    }

    public ItemStack m_41714_(@Nullable Component name) {
        if (name == null) {
            CompoundTag display = m_41737_(TAG_DISPLAY);
            if (display != null)
                display.m_128473_(TAG_DISPLAY_NAME);
            return this;
        }
        // This saves just a bare translation key or the flat string, so styles, extra parts and
        // arguments are lost; the game stores the full JSON text component.
        JsonObject json = new JsonObject();
        if (name instanceof MutableComponent m && m.translationKey() != null && m.m_7360_().isEmpty() && m.args().length == 0)
            json.addProperty("translate", m.translationKey());
        else
            json.addProperty("text", name.getString());
        m_41698_(TAG_DISPLAY).m_128359_(TAG_DISPLAY_NAME, json.toString());
        return this;
    }

    @Nullable
    private static Component parseName(String json) {
        try {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            if (o.has("translate"))
                return Component.m_237115_(o.get("translate").getAsString());
            if (o.has("text"))
                return Component.m_237113_(o.get("text").getAsString());
        } catch (RuntimeException e) {
        }
        return null;
    }

    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // The tooltip lists only the name and the item's own lines; the game's tooltip also shows
        // enchantments, attribute modifiers, durability and other details.
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    public boolean m_41793_() {
        return tag != null && tag.m_128425_(TAG_ENCH, Tag.TAG_LIST) && !tag.m_128437_(TAG_ENCH, Tag.TAG_COMPOUND).isEmpty();
    }

    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}

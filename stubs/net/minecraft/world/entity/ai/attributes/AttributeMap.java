// Stand-in for the host's API: the attribute instances of one living entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) { // getInstance
        // No change callback is passed, so unlike the game, changed attributes are never marked
        // for syncing.
        return this.instances.computeIfAbsent(attribute, this.supplier::m_22250_);
    }

    public double m_22181_(Attribute attribute) { // getValue
        AttributeInstance instance = this.m_22146_(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) { // removeAttributeModifiers
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = this.m_22146_(attribute);
            if (instance != null) instance.m_22130_(modifier);
        });
    }

    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) { // addTransientAttributeModifiers
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = this.m_22146_(attribute);
            if (instance != null) {
                instance.m_22130_(modifier);
                instance.m_22118_(modifier);
            }
        });
    }
}

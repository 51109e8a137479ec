// Stand-in for the host's API: the default attribute set of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    public AttributeSupplier(Map<Attribute, Double> values) {
        this.values = Map.copyOf(values);
    }

    public static Builder m_22244_() { return new Builder(); } // builder

    public AttributeInstance m_22250_(Attribute attribute) { // createInstance
        Double value = this.values.get(attribute);
        if (value == null) return null;
        AttributeInstance instance = new AttributeInstance(attribute);
        instance.m_22100_(value);
        return instance;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder m_22266_(Attribute attribute) { // add
            this.values.put(attribute, attribute.m_22082_());
            return this;
        }

        public Builder m_22268_(Attribute attribute, double value) { // add
            this.values.put(attribute, value);
            return this;
        }

        /**
         * Builder stays usable after this; the host throws on any add once built.
         */
        public AttributeSupplier m_22265_() { // build
            return new AttributeSupplier(this.values);
        }
    }
}

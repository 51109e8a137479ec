// Stand-in for the host's API: a named change to an attribute value.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    public UUID m_22209_() { return this.id; }
    public Operation m_22217_() { return this.operation; }
    public double m_22218_() { return this.amount; }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof AttributeModifier other && this.id.equals(other.id);
    }

    @Override
    public int hashCode() { return this.id.hashCode(); }

    @Override
    public String toString() { return "AttributeModifier{" + this.amount + ", " + this.operation + ", " + this.name + ", " + this.id + "}"; }

    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }
}

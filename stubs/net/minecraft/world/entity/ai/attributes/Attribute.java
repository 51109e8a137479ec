// Stand-in for the host's API: an attribute with a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double m_22082_() { return this.defaultValue; } // getDefaultValue
    public Attribute m_22084_(boolean syncable) { return this; } // setSyncable: nothing is synced in the stand-in
    public double m_6740_(double value) { return value; } // sanitizeValue

    @Override
    public String toString() { return this.descriptionId; }
}

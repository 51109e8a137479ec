// Stand-in for the host's API: an NBT float.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    FloatTag(float data) {
        super(data);
    }

    public static FloatTag m_128566_(float data) {
        // New every time; host reuses one zero tag.
        return new FloatTag(data);
    }

    @Override
    public byte m_7060_() {
        return 5;
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeFloat(data.floatValue());
    }
}

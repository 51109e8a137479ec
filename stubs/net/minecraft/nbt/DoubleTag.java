// Stand-in for the host's API: an NBT double.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    DoubleTag(double data) {
        super(data);
    }

    public static DoubleTag m_128500_(double data) {
        // New every time; host reuses one zero tag.
        return new DoubleTag(data);
    }

    @Override
    public byte m_7060_() {
        return 6;
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeDouble(data.doubleValue());
    }
}

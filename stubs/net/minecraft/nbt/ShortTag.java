// Stand-in for the host's API: an NBT short.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    ShortTag(short data) {
        super(data);
    }

    public static ShortTag m_129258_(short data) {
        // New every time; host caches -128 to 1024.
        return new ShortTag(data);
    }

    @Override
    public byte m_7060_() {
        return 2;
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeShort(data.shortValue());
    }
}

// Stand-in for the host's API: an NBT long.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
    LongTag(long data) {
        super(data);
    }

    public static LongTag m_128882_(long data) {
        // New every time; host caches -128 to 1024.
        return new LongTag(data);
    }

    @Override
    public byte m_7060_() {
        return 4;
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeLong(data.longValue());
    }
}

// Stand-in for the host's API: an NBT int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    IntTag(int data) {
        super(data);
    }

    public static IntTag m_128679_(int data) {
        // New every time; host caches -128 to 1024.
        return new IntTag(data);
    }

    @Override
    public byte m_7060_() {
        return 3;
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeInt(data.intValue());
    }
}

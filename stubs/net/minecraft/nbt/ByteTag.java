// Stand-in for the host's API: an NBT byte.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    ByteTag(byte data) {
        super(data);
    }

    public static ByteTag m_128266_(byte data) {
        // New instance each call; the game returns cached instances.
        return new ByteTag(data);
    }

    public static ByteTag m_128273_(boolean data) {
        return new ByteTag((byte) (data ? 1 : 0));
    }

    @Override
    public byte m_7060_() {
        return 1;
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeByte(data.byteValue());
    }
}

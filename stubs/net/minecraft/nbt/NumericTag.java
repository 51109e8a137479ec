// Stand-in for the host's API: an NBT number.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    protected final Number data;

    NumericTag(Number data) {
        this.data = data;
    }

    @Override
    public NumericTag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        // Plain number text such as 5; the real tags add a suffix, as in 5L.
        return String.valueOf(data);
    }

    public long m_7046_() {
        return data.longValue();
    }

    public int m_7047_() {
        return data.intValue();
    }

    public byte m_7063_() {
        return data.byteValue();
    }

    public double m_7061_() {
        return data.doubleValue();
    }

    public float m_7057_() {
        return data.floatValue();
    }

    public Number m_8103_() {
        return data;
    }

    @Override
    public String toString() {
        return m_7916_();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && data.equals(((NumericTag) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}

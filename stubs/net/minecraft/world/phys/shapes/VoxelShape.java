// Stand-in for the host's API: a block shape kept as a list of boxes (block-local coordinates).
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public AABB m_83215_() {
        if (this.boxes.isEmpty())
            throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB out = this.boxes.get(0);
        for (AABB box : this.boxes)
            out = out.m_82367_(box);
        return out;
    }

    public List<AABB> m_83299_() {
        return this.boxes;
    }

    @Override
    public String toString() {
        return "VoxelShape" + this.boxes;
    }
}

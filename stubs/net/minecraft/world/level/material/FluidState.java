// Stand-in for the host's API: the fluid in a block space.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean m_76178_() {
        return fluid == Fluids.f_76191_;
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        // Compares the tag's path with the fluid's name instead of checking whether the tag
        // contains the fluid, as the game does.
        return !m_76178_() && tag.f_203868_().m_135815_().equals(fluid.name());
    }

    public BlockState m_76188_() {
        if (fluid == Fluids.f_76193_)
            return Blocks.f_49990_.m_49966_();
        if (fluid == Fluids.f_76195_)
            return Blocks.f_49991_.m_49966_();
        return Blocks.f_50016_.m_49966_();
    }
}

// Stand-in for the host's API: the shulker box block (its contents drop key).
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ShulkerBoxBlock extends BaseEntityBlock {
    public static final ResourceLocation f_56184_ = new ResourceLocation("contents");

    public ShulkerBoxBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Returns null here, whereas the game's shulker box creates its block entity for the given
        // position and state.
        return null;
    }
}

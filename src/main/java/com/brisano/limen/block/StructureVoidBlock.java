/*
 * Invisible block that no entity may destroy and that is hard to break by hand. Outside creative a
 * player makes progress on it only while holding its own item in the main hand, creative players
 * get the normal break speed, and both shapes it overrides are empty.
 */
package com.brisano.limen.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/*
 * 结构空气方块。
 * 非创造模式下，只有手持该方块物品时才可以破坏。
 */
public class StructureVoidBlock extends Block {
    public StructureVoidBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        if (player.m_7500_()) {
            return super.m_5880_(state, player, level, pos);
        }

        // Outside creative, progress per tick is 0.08 with the block's own item in the main hand
        // and 0 otherwise, so no other tool ever breaks it; at 0.08 a break takes 13 ticks, since
        // 1 / 0.08 = 12.5.
        return player.m_21205_().m_150930_(m_5456_()) ? 0.08F : 0.0F;
    }

    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        // Every entity asking to destroy the block is refused, whatever its kind.
        return false;
    }

    @Override
    public boolean m_6903_(Explosion explosion) {
        return false;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Nothing is drawn for the block.
        return RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The empty shape is returned whatever the context, as in the override below.
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }
}

// Stand-in for the host's API: the item form of a block; using it on a block places the block next to it.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockItem extends Item {
    public static final String BLOCK_ENTITY_TAG = "BlockEntityTag";
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, java.util.List<net.minecraft.network.chat.Component> tooltip, TooltipFlag flag) {
        block.m_5871_(stack, level, tooltip, flag);
    }

    @Nullable
    public static CompoundTag m_186336_(ItemStack stack) {
        return stack.m_41737_(BLOCK_ENTITY_TAG);
    }

    /**
     * The block entity type is ignored here; the game writes that type's id back into the data
     * before storing it.
     */
    public static void m_186338_(ItemStack stack, BlockEntityType<?> type, CompoundTag data) {
        data.m_128473_("id");
        if (data.m_128456_())
            stack.m_41749_(BLOCK_ENTITY_TAG);
        else
            stack.m_41700_(BLOCK_ENTITY_TAG, data);
    }

    @Override
    public String m_5524_() {
        return super.m_5524_().replaceFirst("^item\\.", "block.");
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        ItemStack stack = context.m_43722_();
        Player player = context.m_43723_();
        // This only places the block's default state into air beside the clicked face. The game
        // builds a placement context, which allows replaceable blocks, picks a fitting state and
        // plays the placing sound.
        if (!level.m_8055_(pos).m_60795_() || !level.m_7731_(pos, block.m_49966_(), 11))
            return InteractionResult.FAIL;
        CompoundTag data = m_186336_(stack);
        BlockEntity blockEntity = level.m_7702_(pos);
        if (data != null && blockEntity != null && !level.f_46443_) {
            CompoundTag merged = blockEntity.m_187482_();
            merged.m_128391_(data);
            blockEntity.m_142466_(merged);
            blockEntity.m_6596_();
        }
        if (player == null || !player.m_150110_().f_35937_)
            stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}

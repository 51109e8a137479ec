/*
 * Block for a lidded container whose contents live in ArtisanBoxBlockEntity. A right-click opens
 * its menu on the server, ticking is forwarded to the block entity's static tick, and this block's
 * shape follows the lid: a full cube when closed, the entity's bounding box when open. Contents
 * travel with the item as with a shulker box: loot drops use the shulker box contents parameter,
 * creative breaking spawns a filled item, pick-block copies the saved data, and the tooltip lists
 * the stacks stored in that data.
 */
package com.brisano.limen.block;

import com.brisano.limen.block.entity.ArtisanBoxBlockEntity;
import com.brisano.limen.registry.ModBlockEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.stats.Stats;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ArtisanBoxBlock extends BaseEntityBlock {
    public static final Direction LID_DIRECTION = Direction.UP;
    /**
     * Key inside BlockEntityTag that the tooltip reads the stored stacks from.
     */
    public static final String ITEMS_TAG = "Items";

    /**
     * At most this many non-empty stacks are named in the tooltip; the rest are summed into one
     * line.
     */
    private static final int TOOLTIP_ITEM_LIMIT = 5;

    public ArtisanBoxBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ArtisanBoxBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The lambda forwards every tick to ArtisanBoxBlockEntity.tick; a ticker is returned only
        // when the requested type is the artisan box entity type.
        return m_152132_(blockEntityType, ModBlockEntities.ARTISAN_BOX.get(),
                (tickLevel, pos, blockState, blockEntity) -> ArtisanBoxBlockEntity.tick(tickLevel, pos, blockState, blockEntity));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // With animated entity rendering the block entity's renderer draws the box, not a static
        // block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public InteractionResult m_6227_(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit
    ) {
        // The client answers SUCCESS without acting; only the server decides whether the menu
        // opens.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        if (player.m_5833_()) {
            // 旁观者模式下不打开界面。
            return InteractionResult.CONSUME;
        }

        // An open box always opens, a closed one only if canLidOpen allows it; any other block
        // entity, or a blocked lid, falls through to PASS.
        if (level.m_7702_(pos) instanceof ArtisanBoxBlockEntity artisanBox && canOpen(level, pos, artisanBox)) {
            player.m_5893_(artisanBox);
            player.m_36220_(Stats.f_12970_);
            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }

    private static boolean canOpen(Level level, BlockPos pos, ArtisanBoxBlockEntity artisanBox) {
        if (!artisanBox.isClosed()) {
            return true;
        }
        return ArtisanBoxBlockEntity.canLidOpen(level, pos);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // If no artisan box entity is present, the full cube is used as a fallback.
        if (level.m_7702_(pos) instanceof ArtisanBoxBlockEntity artisanBox) {
            return artisanBox.isClosed() ? Shapes.m_83144_() : Shapes.m_83064_(artisanBox.getBoundingBox());
        }
        return Shapes.m_83144_();
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // When the loot context carries an artisan box, every slot, empty ones included, is
        // offered through the shulker box contents parameter to the loot table.
        BlockEntity blockEntity = builder.m_287159_(LootContextParams.f_81462_);
        if (blockEntity instanceof ArtisanBoxBlockEntity artisanBox) {
            builder = builder.m_287145_(ShulkerBoxBlock.f_56184_, output -> {
                for (int i = 0; i < artisanBox.m_6643_(); i++) {
                    output.accept(artisanBox.m_8020_(i));
                }
            });
        }
        return super.m_49635_(state, builder);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // 创造模式下破坏非空的工匠盒时，掉落保存了内容物的工匠盒物品；
        // 否则展开战利品表。
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof ArtisanBoxBlockEntity artisanBox) {
            // The creative copy is needed because creative breaking gives no normal drops, so the
            // contents would otherwise vanish; it runs only on the server and only for a box that
            // is not empty.
            if (!level.f_46443_ && player.m_7500_() && !artisanBox.m_7983_()) {
                ItemStack dropped = new ItemStack(this);
                artisanBox.m_187476_(dropped);

                if (artisanBox.m_8077_()) {
                    dropped.m_41714_(artisanBox.m_7770_());
                }

                // The item spawns at the block's centre, offset by 0.5 on each axis.
                ItemEntity droppedEntity = new ItemEntity(
                        level,
                        pos.m_123341_() + 0.5D,
                        pos.m_123342_() + 0.5D,
                        pos.m_123343_() + 0.5D,
                        dropped
                );
                droppedEntity.m_32060_();
                level.m_7967_(droppedEntity);
            } else {
                artisanBox.m_59640_(player);
            }
        }

        // The base handling still runs afterwards, whichever branch was taken.
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_5871_(ItemStack stack, BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        super.m_5871_(stack, level, tooltip, flag);
        CompoundTag blockEntityTag = BlockItem.m_186336_(stack);
        // An item without block entity data shows only the base tooltip.
        if (blockEntityTag == null) {
            return;
        }

        // A LootTable entry of string type (NBT id 8) adds a placeholder line before any listed
        // items.
        if (blockEntityTag.m_128425_("LootTable", 8)) {
            tooltip.add(Component.m_237113_("???????"));
        }

        // Without an Items list (NBT id 9) nothing more is shown.
        if (!blockEntityTag.m_128425_(ITEMS_TAG, 9)) {
            return;
        }

        // Stacks load into CONTAINER_SIZE empty slots, so each slot index from the tag lands in
        // place.
        NonNullList<ItemStack> items = NonNullList.m_122780_(ArtisanBoxBlockEntity.CONTAINER_SIZE, ItemStack.f_41583_);
        ContainerHelper.m_18980_(blockEntityTag, items);
        // count tallies every non-empty stack and shown only those printed. Example: 8 filled
        // slots print 5 lines, then the shulker box "more" line, in italics, reports 3.
        int shown = 0;
        int count = 0;
        for (ItemStack item : items) {
            if (item.m_41619_()) {
                continue;
            }

            count++;
            if (shown < TOOLTIP_ITEM_LIMIT) {
                shown++;
                MutableComponent name = item.m_41786_().m_6881_();
                // Each line is the stack's display name followed by " x" and its size, for example
                // "Iron Ingot x12".
                name.m_130946_(" x").m_130946_(String.valueOf(item.m_41613_()));
                tooltip.add(name);
            }
        }

        if (count > shown) {
            tooltip.add(Component.m_237110_("container.shulkerBox.more", count - shown).m_130940_(ChatFormatting.ITALIC));
        }
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        // Pick-block starts from the base stack and then attaches the box's saved data under
        // BlockEntityTag, leaving it off when that data is empty so the stack stays plain.
        ItemStack stack = super.m_7397_(level, pos, state);
        if (level.m_7702_(pos) instanceof ArtisanBoxBlockEntity artisanBox) {
            CompoundTag blockEntityTag = artisanBox.m_187482_();
            if (!blockEntityTag.m_128456_()) {
                stack.m_41700_("BlockEntityTag", blockEntityTag);
            }
        }
        return stack;
    }

}

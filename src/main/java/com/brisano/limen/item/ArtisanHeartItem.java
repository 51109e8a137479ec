/*
 * Heart item that binds to an artisan box block entity and can carry a copy of slot contents in
 * its own NBT. Using it on a box on the server writes the box position, dimension, a fresh random
 * id and a bound flag into the stack, and hands the same id to the box. That shared id is what
 * later proves the link. Once a second, a server inventory tick reads the stored position again
 * and clears the binding if the box is gone or reports another id. Static helpers read and write
 * the stored slots, and the tooltip and glint read the same tags.
 */
package com.brisano.limen.item;

import com.brisano.limen.block.entity.ArtisanBoxBlockEntity;
import com.brisano.limen.hotbar.ArtisanHotbars;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * 匠心：对箱子右键后与其绑定，并可在 NBT 中携带箱子槽位的物品
 */
public class ArtisanHeartItem extends Item {
    /**
     * Tag keys shared by the binding and storage helpers; every binding reader checks the bound
     * flag first, so a stack with leftover position keys but no flag counts as unbound.
     */
    public static final String TAG_BOX_POS = "ArtisanBoxPos";
    public static final String TAG_BOX_DIMENSION = "ArtisanBoxDimension";
    public static final String TAG_BOUND = "ArtisanBoxBound";
    public static final String TAG_HEART_ID = "ArtisanHeartId";
    public static final String TAG_STORED = "ArtisanStored";

    // 绑定校验无需每 tick 进行，每 20 tick（1 秒）一次
    private static final int VALIDATE_INTERVAL_TICKS = 20;
    /**
     * Most stored items listed by name in the tooltip; any beyond this are folded into one "more"
     * line.
     */
    private static final int TOOLTIP_ITEM_LIMIT = 5;

    public ArtisanHeartItem(Properties properties) {
        super(properties);
    }

    public static boolean isBound(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_BOUND);
    }

    @Nullable
    public static UUID getHeartId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Needs both the flag and a UUID entry; a bound stack without an id yields null, and the
        // tick check then skips it entirely.
        if (tag != null && tag.m_128471_(TAG_BOUND) && tag.m_128403_(TAG_HEART_ID)) {
            return tag.m_128342_(TAG_HEART_ID);
        }
        return null;
    }

    public static Optional<GlobalPos> getBoundBox(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128471_(TAG_BOUND) && tag.m_128441_(TAG_BOX_POS)) {
            Optional<ResourceKey<Level>> dimension = getBoundDimension(tag);
            // A dimension that fails to decode makes the whole binding read as absent even though
            // the position is present; the tick check then unbinds the stack.
            if (dimension.isEmpty()) {
                return Optional.empty();
            }

            BlockPos pos = NbtUtils.m_129239_(tag.m_128469_(TAG_BOX_POS));
            return Optional.of(GlobalPos.m_122643_(dimension.get(), pos));
        }
        return Optional.empty();
    }

    private static Optional<ResourceKey<Level>> getBoundDimension(CompoundTag tag) {
        // Decodes the stored dimension key with the level resource-key codec; a failed decode
        // comes back as an empty Optional through result().
        return Level.f_46427_.parse(NbtOps.f_128958_, tag.m_128423_(TAG_BOX_DIMENSION)).result();
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof ArtisanBoxBlockEntity box) {
            // State changes only on the server; the sided result below lets both sides report the
            // use as handled.
            if (!level.f_46443_) {
                ItemStack stack = context.m_43722_();
                // A fresh id for each binding lets the tick check tell this heart apart from any
                // other heart later bound to the same box.
                UUID heartId = UUID.randomUUID();
                bind(stack, level, pos, heartId);
                box.bindHeart(heartId);
                level.m_5594_(null, pos, SoundEvents.f_12107_, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        return super.m_6225_(context);
    }

    private static void bind(ItemStack stack, Level level, BlockPos pos, UUID heartId) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128365_(TAG_BOX_POS, NbtUtils.m_129224_(pos));
        // If encoding the dimension gives no result, the error is dropped and no dimension key is
        // written; getBoundBox then reads the binding as absent.
        Level.f_46427_.encodeStart(NbtOps.f_128958_, level.m_46472_())
                .resultOrPartial(error -> {})
                .ifPresent(dimensionTag -> tag.m_128365_(TAG_BOX_DIMENSION, dimensionTag));
        tag.m_128362_(TAG_HEART_ID, heartId);
        tag.m_128379_(TAG_BOUND, true);
    }

    private static void unbind(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return;
        }

        // Removes only the binding keys; any stored slots stay on the stack.
        tag.m_128473_(TAG_BOX_POS);
        tag.m_128473_(TAG_BOX_DIMENSION);
        tag.m_128473_(TAG_HEART_ID);
        tag.m_128473_(TAG_BOUND);
    }

    /**
     * 把槽位写入心的 NBT。全空时直接移除标签，避免残留一份空标签
     */
    public static void setStoredSlots(ItemStack heart, NonNullList<ItemStack> slots) {
        // A list of only empty stacks, or a zero-size list, counts as empty.
        boolean isEmpty = true;
        for (ItemStack stack : slots) {
            if (!stack.m_41619_()) {
                isEmpty = false;
                break;
            }
        }

        if (isEmpty) {
            CompoundTag tag = heart.m_41783_();
            if (tag != null) {
                tag.m_128473_(TAG_STORED);
            }
            return;
        }

        CompoundTag tag = heart.m_41784_();
        // Saved without empty entries; each written entry keeps its slot index, which
        // getStoredSlots uses to put the items back in place.
        tag.m_128365_(TAG_STORED, ContainerHelper.m_18976_(new CompoundTag(), slots, false));
    }

    public static NonNullList<ItemStack> getStoredSlots(ItemStack heart, int size) {
        // Starts as size empty stacks, so slots missing from the tag stay empty; loaded entries
        // whose index falls outside this size are skipped.
        NonNullList<ItemStack> list = NonNullList.m_122780_(size, ItemStack.f_41583_);
        CompoundTag tag = heart.m_41783_();
        // 10 为 CompoundTag 的类型 id
        if (tag != null && tag.m_128425_(TAG_STORED, 10)) {
            ContainerHelper.m_18980_(tag.m_128469_(TAG_STORED), list);
        }

        return list;
    }

    /**
     * 慢速自校验：绑定的箱子被移除或已换绑其他心时自动解绑。
     *
     * 仅在服务端每 1 秒检查一次箱子是否仍在、箱子是否仍指向这颗心；客户端不做处理。
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Game time modulo 20: at time 40 the check runs, and at 41 through 59 it returns early.
        // Every heart checks on the same ticks.
        if (level.f_46443_ || level.m_46467_() % VALIDATE_INTERVAL_TICKS != 0) {
            return;
        }

        UUID heartId = getHeartId(stack);
        if (heartId == null) {
            return;
        }

        Optional<GlobalPos> bound = getBoundBox(stack);
        if (bound.isEmpty()) {
            unbind(stack);
            return;
        }

        GlobalPos target = bound.get();
        // Checks only against the level the holder is in, so a heart carried into another
        // dimension keeps its binding there.
        if (!target.m_122640_().equals(level.m_46472_()) || !level.m_46749_(target.m_122646_())) {
            // 维度不同，或目标区块未加载，跳过不解绑，避免误判为箱子已被移除
            return;
        }

        // Unbinds when the position holds no artisan box, or when the box reports a different or
        // null id.
        if (!(level.m_7702_(target.m_122646_()) instanceof ArtisanBoxBlockEntity box)
                || !heartId.equals(box.getHeartId())) {
            unbind(stack);
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // 已绑定时给出附魔光效
        return isBound(stack) || super.m_5812_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        //悬浮信息显示携带的物品、绑定状态与绑定坐标
        appendStoredSlots(stack, tooltip);

        // A stack that is unbound and one bound to an undecodable dimension both show the unbound
        // line.
        Optional<GlobalPos> bound = getBoundBox(stack);
        if (bound.isEmpty()) {
            tooltip.add(Component.m_237115_("tooltip.limen.artisan_heart.unbound")
                    .m_130940_(ChatFormatting.GRAY));
            return;
        }

        BlockPos pos = bound.get().m_122646_();
        ResourceLocation dimension = bound.get().m_122640_().m_135782_();
        tooltip.add(Component.m_237110_("tooltip.limen.artisan_heart.bound", pos.m_123341_(), pos.m_123342_(), pos.m_123343_())
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_(dimension.toString()).m_130940_(ChatFormatting.DARK_GRAY));
    }

    /**
     * Counts every non-empty stored stack but lists at most five; with eight items it lists five
     * and adds a line for three more. It reads ArtisanHotbars.SLOT_COUNT slots, so entries at
     * higher indices are not counted.
     */
    private static void appendStoredSlots(ItemStack stack, List<Component> tooltip) {
        CompoundTag tag = stack.m_41783_();
        // Returns early when the stored key is absent or is not a compound, the same test
        // getStoredSlots makes.
        if (tag == null || !tag.m_128425_(TAG_STORED, 10)) {
            return;
        }

        NonNullList<ItemStack> stored = getStoredSlots(stack, ArtisanHotbars.SLOT_COUNT);
        int shown = 0;
        int total = 0;
        for (ItemStack item : stored) {
            if (item.m_41619_()) {
                continue;
            }

            total++;
            if (shown < TOOLTIP_ITEM_LIMIT) {
                shown++;
                tooltip.add(item.m_41786_().m_6881_().m_130946_(" x").m_130946_(String.valueOf(item.m_41613_())));
            }
        }

        if (total > shown) {
            // Reuses the vanilla shulker box translation key for the overflow line.
            tooltip.add(Component.m_237110_("container.shulkerBox.more", total - shown)
                    .m_130940_(ChatFormatting.ITALIC));
        }
    }
}

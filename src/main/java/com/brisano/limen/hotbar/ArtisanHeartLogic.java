package com.brisano.limen.hotbar;

import com.brisano.limen.block.entity.ArtisanBoxBlockEntity;
import com.brisano.limen.item.ArtisanHeartItem;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Static helpers around {@link ArtisanHeartItem}: inventory scans for hearts, writing the artisan
 * slots into hearts, and the hotbar swap with a linked artisan box.
 */
public final class ArtisanHeartLogic {

    private ArtisanHeartLogic() {}

    /** True if a heart is in the main inventory, armor or offhand, or in the stashed stack or the
     * stored artisan slots. */
    public static boolean hasHeart(Player player) {
        // The stashed stack counts because a heart in the selected vanilla slot moves into the
        // stash when an artisan slot is mounted over it. Without this check, mounting would make
        // the player appear to have no heart.
        Inventory inv = player.m_150109_();
        if (containsHeart(inv.f_35974_) || containsHeart(inv.f_35975_) || containsHeart(inv.f_35976_)) return true;
        ArtisanHotbars hotbars = getHotbars(player);
        if (hotbars == null) return false;
        if (hotbars.getStashedStack().m_41720_() instanceof ArtisanHeartItem) return true;
        // Only the stored entries are checked here. The mounted slot's stack sits in the vanilla
        // list and was already found by the scan above.
        for (int s = 0; s < ArtisanHotbars.SLOT_COUNT; s++) {
            if (hotbars.getStored(s).m_41720_() instanceof ArtisanHeartItem) return true;
        }
        return false;
    }

    private static boolean containsHeart(Iterable<ItemStack> stacks) {
        for (ItemStack stack : stacks) {
            if (stack.m_41720_() instanceof ArtisanHeartItem) return true;
        }
        return false;
    }

    /** Writes a snapshot of the player's 3 artisan slots into every heart in the inventory,
     * skipping the vanilla slot that holds the mounted artisan stack. */
    public static void writeSlotsToHearts(Player player) {
        ArtisanHotbars hotbars = getHotbars(player);
        if (hotbars == null) return;

        // The snapshot includes the mounted stack read from its vanilla slot. That stack may be a
        // heart itself.
        NonNullList<ItemStack> snapshot = hotbars.snapshot(player);
        int stashIdx = hotbars.getStashIndex(); // vanilla slot stash is mounted on, or -1
        Inventory inv = player.m_150109_();
        // The mounted slot is skipped because a heart there is part of the snapshot. Writing the
        // slots into it would nest the heart inside its own copy.
        for (int i = 0; i < inv.f_35974_.size(); i++) {
            if (i != stashIdx) writeIfHeart(inv.f_35974_.get(i), snapshot);
        }
        for (ItemStack s : inv.f_35975_) writeIfHeart(s, snapshot);
        for (ItemStack s : inv.f_35976_) writeIfHeart(s, snapshot);
    }

    private static void writeIfHeart(ItemStack stack, NonNullList<ItemStack> snapshot) {
        if (stack.m_41720_() instanceof ArtisanHeartItem) ArtisanHeartItem.setStoredSlots(stack, snapshot);
    }

    /**
     * Returns the box bound to the heart in the offhand, if it is loaded in the player's dimension,
     * linked, carries the same heart id and is owned by the player.
     */
    public static Optional<ArtisanBoxBlockEntity> getLinkedBoxForOffhandHeart(Player player) {
        ItemStack heart = player.m_21206_();
        if (!(heart.m_41720_() instanceof ArtisanHeartItem)) return Optional.empty();
        UUID heartId = ArtisanHeartItem.getHeartId(heart);
        // A heart without an id never matches a box. This check also makes the heartId.equals call
        // below null-free.
        if (heartId == null) return Optional.empty();

        Optional<GlobalPos> bound = ArtisanHeartItem.getBoundBox(heart);
        if (bound.isEmpty()) return Optional.empty();
        GlobalPos target = bound.get();

        Level level = player.m_9236_();
        // Only boxes in the player's current dimension are returned. A heart bound to a box in
        // another dimension yields empty.
        if (!target.m_122640_().equals(level.m_46472_())) return Optional.empty();

        BlockPos pos = target.m_122646_();
        // The position check runs first, so the block entity is read only when it passes.
        if (!level.m_46749_(pos) || !(level.m_7702_(pos) instanceof ArtisanBoxBlockEntity be)) return Optional.empty();
        // All three must hold: matching heart id, linked, and owned by this player. A null id or
        // owner on the box fails equals.
        if (!heartId.equals(be.getHeartId()) || !be.isLinked() || !player.m_20148_().equals(be.getOwnerId())) return Optional.empty();
        return Optional.of(be);
    }

    public static boolean canSwapWithBox(Player player) {
        return getLinkedBoxForOffhandHeart(player).isPresent();
    }

    /**
     * Exchanges the 9 vanilla hotbar slots with the first 9 slots of the linked box. Any mounted artisan
     * slot is deselected first so its live stack is not duplicated or lost during the swap.
     */
    public static boolean swapHotbarWithBox(Player player) {
        ArtisanBoxBlockEntity box = getLinkedBoxForOffhandHeart(player).orElse(null);
        if (box == null) return false;

        ArtisanHotbars hotbars = getHotbars(player);
        // Deselect first so the mounted stack returns to artisan storage and the stash returns to
        // its vanilla slot. Otherwise the mounted stack would move into the box while stashIndex
        // still points at that slot. A later unmount would then store the box's stack as the
        // artisan item.
        if (hotbars != null) hotbars.deselect(player);

        Inventory inv = player.m_150109_();
        // The box must expose at least 9 slots. Stacks are exchanged as they are, with no merging
        // or copying.
        for (int slot = 0; slot < 9; slot++) {
            ItemStack playerStack = inv.f_35974_.get(slot);
            ItemStack boxStack = box.m_8020_(slot);
            inv.f_35974_.set(slot, boxStack);
            box.m_6836_(slot, playerStack);
        }
        // Both sides are marked changed because both contents moved.
        inv.m_6596_();
        box.m_6596_();
        return true;
    }

    /** Returns the requested artisan slot if it is valid and the player has a heart, otherwise -1. */
    public static int sanitizeSlot(Player player, int requestedSlot) {
        // Passing the NONE result to select deselects.
        return ArtisanHotbars.isValidSlot(requestedSlot) && hasHeart(player) ? requestedSlot : ArtisanHotbars.NONE;
    }

    /** The player's carrier, or null if the player has none. */
    @Nullable
    public static ArtisanHotbars getHotbars(Player player) {
        return ArtisanHotbarsCapability.get(player).orElse(null);
    }

    /**
     * The player's current position on the line of {@link ArtisanHotbars#TOTAL_POSITIONS}: {@code 0..8}
     * is the vanilla hotbar, {@code 9 + N} the selected artisan slot.
     */
    public static int currentPosition(Player player) {
        ArtisanHotbars hotbars = getHotbars(player);
        // For example, artisan slot 1 selected gives position 9 + 1 = 10.
        return hotbars != null && hotbars.hasArtisanSelected()
                ? ArtisanHotbars.VANILLA_SLOT_COUNT + hotbars.getSelected()
                : player.m_150109_().f_35977_;
    }

    /**
     * Steps the position by {@code direction}, wrapping over {@link ArtisanHotbars#TOTAL_POSITIONS}
     * positions when the player has a heart and over the 9 vanilla slots otherwise.
     */
    public static int cyclePosition(Player player, int current, int direction) {
        int total = hasHeart(player)
                ? ArtisanHotbars.TOTAL_POSITIONS
                : ArtisanHotbars.VANILLA_SLOT_COUNT;
        // Java's % keeps the dividend's sign, so negatives are wrapped. For example, 0 - 1 with
        // total 12 gives -1, then 11. Without a heart, artisan position 10 + 1 = 11 % 9 folds to
        // 2.
        int next = (current + direction) % total;
        return next < 0 ? next + total : next;
    }
}

package com.brisano.limen.hotbar;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Per-player store of the 3 artisan slots. Selecting a slot mounts its stack into the player's
 * current vanilla hotbar slot, stashing the stack that was there; deselecting puts both back.
 */
public class ArtisanHotbars implements INBTSerializable<CompoundTag> {

    /**
     * Slot numbers are saved as a byte and read back unsigned, so this must stay at most 256.
     */
    public static final int SLOT_COUNT = 3;

    /** The 9 vanilla hotbar slots come first on the artisan cursor; the slots are laid after them. */
    public static final int VANILLA_SLOT_COUNT = 9;

    /** Total navigable positions: the vanilla line of 9, then the 3 artisan slots. */
    public static final int TOTAL_POSITIONS = VANILLA_SLOT_COUNT + SLOT_COUNT;

    /** Means "no artisan slot is selected"; the player holds a real hotbar slot. */
    public static final int NONE = -1;

    /**
     * These keys name saved data, so renaming one leaves previously saved state unread.
     */
    private static final String TAG_ITEMS = "Items";
    private static final String TAG_SELECTED = "Selected";
    private static final String TAG_STASH_INDEX = "StashIndex";
    private static final String TAG_STASHED = "Stashed";
    private static final String TAG_SLOT = "Slot";

    /** The stored artisan stacks; the selected slot's entry is empty while it is mounted. */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_);

    /** The selected artisan slot, or {@link #NONE}. */
    private int selected = NONE;

    /** The vanilla hotbar slot holding the mounted stack, or {@link #NONE}. */
    private int stashIndex = NONE;

    /** The vanilla stack originally at {@link #stashIndex}, restored when the mount hands off. */
    private ItemStack stashedStack = ItemStack.f_41583_;

    /**
     * A new instance starts dirty, so it counts as unsynced until the first sync clears it.
     */
    private boolean dirty = true;

    public static boolean isValidSlot(int slot) {
        return slot >= 0 && slot < SLOT_COUNT;
    }

    /** True for the artisan positions on the cursor's line of {@link #TOTAL_POSITIONS}. */
    public static boolean isArtisanPosition(int position) {
        return position >= VANILLA_SLOT_COUNT && position < TOTAL_POSITIONS;
    }

    public int getSelected() {
        return selected;
    }

    public boolean hasArtisanSelected() {
        return isValidSlot(selected);
    }

    public int getStashIndex() {
        return stashIndex;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void clearDirty() {
        this.dirty = false;
    }

    public void setChanged() {
        this.dirty = true;
    }

    /** Mounts the selected artisan stack into {@code player}'s current vanilla slot, parking that slot's stack as the stash. */
    private void mount(Player player, int slot) {
        Inventory inv = player.m_150109_();
        // The mount is tied to whichever vanilla slot is selected now. reconcile detaches it once
        // the selection moves.
        stashIndex = inv.f_35977_;
        stashedStack = inv.f_35974_.get(stashIndex);
        // The artisan stack moves into the vanilla slot and its stored entry is emptied, so the
        // stack lives in exactly one place.
        inv.f_35974_.set(stashIndex, items.get(slot));
        items.set(slot, ItemStack.f_41583_);
        inv.m_6596_();
    }

    /** Returns the live mount back to {@code selected}, restoring the stashed vanilla stack. */
    private void unmount(Player player) {
        // With no mount there is nothing to return or restore.
        if (stashIndex == NONE) return;
        Inventory inv = player.m_150109_();
        // The mounted stack is written back only when selected names a slot.
        if (isValidSlot(selected)) {
            items.set(selected, inv.f_35974_.get(stashIndex));
        }
        inv.f_35974_.set(stashIndex, stashedStack);
        inv.m_6596_();
        stashIndex = NONE;
        stashedStack = ItemStack.f_41583_;
    }

    /**
     * Selects an artisan slot. Passing {@link #NONE} or an invalid slot deselects.
     *
     * @return true if the selected slot changed
     */
    public boolean select(Player player, int slot) {
        int newSlot = isValidSlot(slot) ? slot : NONE;
        // Reselecting the current slot does not remount.
        if (newSlot == selected) {
            return false;
        }
        // Unmount must come before mount. Switching straight from slot 0 to 2 otherwise stashes
        // slot 0's mounted stack, and the real vanilla stack is lost.
        unmount(player);
        if (newSlot != NONE) {
            mount(player, newSlot);
        }
        // selected is assigned last because unmount writes back into the old selection.
        selected = newSlot;
        setChanged();
        return true;
    }

    public boolean deselect(Player player) {
        return select(player, NONE);
    }

    /**
     * Deselects when the player's selected vanilla slot no longer matches the slot the mount occupies.
     *
     * @return true if the mount was detached
     */
    public boolean reconcile(Player player) {
        // Deselecting here unmounts through the old stashIndex, so the stash goes back to the slot
        // it came from, not the newly selected one.
        if (stashIndex != NONE && player.m_150109_().f_35977_ != stashIndex) {
            return deselect(player);
        }
        return false;
    }

    /** Reads the stack in {@code slot}, from the vanilla hotbar while that slot is mounted. */
    public ItemStack getArtisanStack(Player player, int slot) {
        if (!isValidSlot(slot)) return ItemStack.f_41583_;
        // While mounted, the stored entry is empty and the live stack is in the vanilla slot.
        if (slot == selected && stashIndex != NONE) {
            return player.m_150109_().f_35974_.get(stashIndex);
        }
        return items.get(slot);
    }

    public void setArtisanStack(Player player, int slot, ItemStack stack) {
        if (!isValidSlot(slot)) return;
        // Writes to the mounted slot go to the vanilla list, because items would be overwritten by
        // the next unmount.
        if (slot == selected && stashIndex != NONE) {
            // The mount is the authority: write through to the tracked vanilla slot.
            player.m_150109_().f_35974_.set(stashIndex, stack);
            player.m_150109_().m_6596_();
        } else {
            items.set(slot, stack);
        }
        setChanged();
    }

    /** Reads a vanilla hotbar slot, returning the stashed stack for the slot the mount occupies. */
    public ItemStack getVanillaStack(Player player, int index) {
        // For the mounted slot this returns the displaced vanilla stack, as if nothing were
        // mounted.
        if (index == stashIndex) {
            return stashedStack;
        }
        return player.m_150109_().f_35974_.get(index);
    }

    /** Raw stored copy, regardless of mount state. */
    public ItemStack getStored(int slot) {
        // The mounted slot reads as empty here.
        return isValidSlot(slot) ? items.get(slot) : ItemStack.f_41583_;
    }

    /** Raw stored write. */
    public void setStored(int slot, ItemStack stack) {
        // This neither follows the mount nor marks the state dirty.
        if (isValidSlot(slot)) {
            items.set(slot, stack);
        }
    }

    /** The vanilla stack displaced by the mount. */
    public ItemStack getStashedStack() {
        return stashedStack;
    }

    /** Copies of the player's artisan stacks, including the mounted one. */
    public NonNullList<ItemStack> snapshot(Player player) {
        NonNullList<ItemStack> snap = NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_);
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            // The results are copies, so holding them does not alias live stacks.
            snap.set(slot, getArtisanStack(player, slot).m_41777_());
        }
        return snap;
    }

    /** Installs the selection and stash state received from a sync packet. */
    public void applySync(int selected, int stashIndex, ItemStack stashedStack) {
        this.selected = isValidSlot(selected) ? selected : NONE;
        // Only selected is clamped; the stash fields are taken as sent. No dirty mark is set, so
        // installing a sync does not request another one.
        this.stashIndex = stashIndex;
        this.stashedStack = stashedStack;
    }

    /** Drops every stored artisan stack from the player. */
    public void dropAll(Player player) {
        // The mounted slot's entry is empty and is skipped. Its stack stays in the vanilla
        // inventory, and the stash is left as is.
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            ItemStack stack = items.get(slot);
            if (!stack.m_41619_()) {
                player.m_7197_(stack, true, false);
                items.set(slot, ItemStack.f_41583_);
            }
        }
        setChanged();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        // Empty slots are omitted and the Slot byte keeps positions. For example, only slot 2
        // filled gives one entry with Slot 2.
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            ItemStack stack = items.get(slot);
            if (!stack.m_41619_()) {
                CompoundTag entry = new CompoundTag();
                entry.m_128344_(TAG_SLOT, (byte) slot);
                stack.m_41739_(entry);
                list.add(entry);
            }
        }
        tag.m_128365_(TAG_ITEMS, list);
        tag.m_128405_(TAG_SELECTED, selected);
        tag.m_128405_(TAG_STASH_INDEX, stashIndex);
        // An empty stash is left out, and loading treats a missing key as empty.
        if (!stashedStack.m_41619_()) {
            tag.m_128365_(TAG_STASHED, stashedStack.m_41739_(new CompoundTag()));
        }
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // With a default value, clear refills every entry with empty rather than shrinking the
        // list, so the set calls below stay in range.
        items.clear();
        // 10 is the compound tag type id
        ListTag list = tag.m_128437_(TAG_ITEMS, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // Masking reads the byte unsigned, so a negative byte becomes 128..255 and fails
            // isValidSlot.
            int slot = entry.m_128445_(TAG_SLOT) & 0xFF;
            if (isValidSlot(slot)) {
                items.set(slot, ItemStack.m_41712_(entry));
            }
        }
        // An out-of-range saved selection falls back to NONE.
        selected = isValidSlot(tag.m_128451_(TAG_SELECTED)) ? tag.m_128451_(TAG_SELECTED) : NONE;
        // A present stash index is kept as saved, without a range check.
        stashIndex = tag.m_128441_(TAG_STASH_INDEX) ? tag.m_128451_(TAG_STASH_INDEX) : NONE;
        stashedStack = tag.m_128441_(TAG_STASHED) ? ItemStack.m_41712_(tag.m_128469_(TAG_STASHED)) : ItemStack.f_41583_;
        // Loaded state is marked dirty so it is sent again.
        setChanged();
    }

    /** Copies another instance's state. */
    public void copyFrom(ArtisanHotbars other) {
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            // Stacks are copied so the clone shares no stack objects with the original.
            items.set(slot, other.items.get(slot).m_41777_());
        }
        selected = other.selected;
        stashIndex = other.stashIndex;
        stashedStack = other.stashedStack.m_41777_();
        setChanged();
    }
}

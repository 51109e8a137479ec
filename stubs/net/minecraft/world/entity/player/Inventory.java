// Stand-in for the host's API: a player's inventory (36 items, 4 armor, 1 offhand, selected hotbar slot).
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private static final int SELECTION_SIZE = 9;
    public static final int f_150066_ = 40; // SLOT_OFFHAND

    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(this.f_35974_, this.f_35975_, this.f_35976_);
    public int f_35977_;
    public final Player f_35978_;
    private int timesChanged;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public static int m_36059_() {
        return SELECTION_SIZE;
    }

    public static boolean m_36045_(int slot) {
        return slot >= 0 && slot < SELECTION_SIZE;
    }

    public ItemStack m_36056_() {
        return m_36045_(this.f_35977_) ? this.f_35974_.get(this.f_35977_) : ItemStack.f_41583_;
    }

    public int m_36062_() {
        for (int i = 0; i < this.f_35974_.size(); i++) {
            if (this.f_35974_.get(i).m_41619_()) return i;
        }
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack dest, ItemStack stack) {
        return !dest.m_41619_() && ItemStack.m_150942_(dest, stack) && dest.m_41613_() < dest.m_41741_();
    }

    public int m_36050_(ItemStack stack) {
        if (this.hasRemainingSpaceForItem(this.m_8020_(this.f_35977_), stack)) return this.f_35977_;
        if (this.hasRemainingSpaceForItem(this.m_8020_(f_150066_), stack)) return f_150066_;
        for (int i = 0; i < this.f_35974_.size(); i++) {
            if (this.hasRemainingSpaceForItem(this.f_35974_.get(i), stack)) return i;
        }
        return -1;
    }

    public boolean m_36054_(ItemStack stack) {
        return this.m_36040_(-1, stack);
    }

    /**
     * Unlike the game, a stack that finds no room is not used up for a creative player.
     */
    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        // With an empty slot given, the whole stack goes there with no stack limit, and a filled
        // slot is ignored in favour of the usual search; the game adds only to that slot, up to
        // the stack limit, and leaves the rest in the stack.
        if (slot >= 0 && this.m_8020_(slot).m_41619_()) {
            this.m_6836_(slot, stack.m_41777_());
            stack.m_41764_(0);
            return true;
        }
        while (!stack.m_41619_()) {
            int target = this.m_36050_(stack);
            if (target >= 0) {
                ItemStack dest = this.m_8020_(target);
                int moved = Math.min(stack.m_41613_(), dest.m_41741_() - dest.m_41613_());
                dest.m_41769_(moved);
                stack.m_41774_(moved);
                continue;
            }
            target = this.m_36062_();
            if (target < 0) break;
            int moved = Math.min(stack.m_41613_(), stack.m_41741_());
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(moved);
            this.f_35974_.set(target, placed);
            stack.m_41774_(moved);
        }
        if (stack.m_41613_() != before) {
            this.m_6596_();
            return true;
        }
        return false;
    }

    public void m_36068_() {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (!stack.m_41619_()) {
                    stack.m_41720_().m_6883_(stack, this.f_35978_.m_9236_(), this.f_35978_, i, this.f_35977_ == i);
                }
            }
        }
        for (int i = 0; i < this.f_35975_.size(); i++) {
            ItemStack stack = this.f_35975_.get(i);
            if (!stack.m_41619_()) {
                stack.m_41720_().onArmorTick(stack, this.f_35978_.m_9236_(), this.f_35978_);
            }
        }
    }

    public void m_36071_() {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (!stack.m_41619_()) {
                    this.f_35978_.m_7197_(stack, true, false);
                    list.set(i, ItemStack.f_41583_);
                }
            }
        }
    }

    public void m_36006_(Inventory other) { // replaceWith
        for (int c = 0; c < this.compartments.size(); c++) {
            for (int i = 0; i < this.compartments.get(c).size(); i++) {
                this.compartments.get(c).set(i, other.compartments.get(c).get(i));
            }
        }
        this.f_35977_ = other.f_35977_;
    }

    public ListTag m_36026_(ListTag list) {
        saveList(list, this.f_35974_, 0);
        saveList(list, this.f_35975_, 100);
        saveList(list, this.f_35976_, 150);
        return list;
    }

    private static void saveList(ListTag list, NonNullList<ItemStack> items, int base) {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).m_41619_()) {
                CompoundTag tag = new CompoundTag();
                tag.m_128344_("Slot", (byte) (base + i));
                items.get(i).m_41739_(tag);
                list.add(tag);
            }
        }
    }

    public void m_36035_(ListTag list) {
        this.m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128445_("Slot") & 255;
            ItemStack stack = ItemStack.m_41712_(tag);
            if (stack.m_41619_()) continue;
            if (slot < this.f_35974_.size()) {
                this.f_35974_.set(slot, stack);
            } else if (slot >= 100 && slot < 100 + this.f_35975_.size()) {
                this.f_35975_.set(slot - 100, stack);
            } else if (slot >= 150 && slot < 150 + this.f_35976_.size()) {
                this.f_35976_.set(slot - 150, stack);
            }
        }
    }

    private NonNullList<ItemStack> listFor(int slot) {
        // A negative slot gives null here, so reads give the empty stack and writes are dropped,
        // while the game's lookup would index the main list with it and throw.
        if (slot < 0) return null;
        if (slot < 36) return this.f_35974_;
        if (slot < 40) return this.f_35975_;
        if (slot < 41) return this.f_35976_;
        return null;
    }

    private static int indexIn(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    public int m_6643_() {
        return 41;
    }

    public boolean m_7983_() {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (ItemStack s : list) {
                if (!s.m_41619_()) return false;
            }
        }
        return true;
    }

    public ItemStack m_8020_(int slot) {
        NonNullList<ItemStack> list = this.listFor(slot);
        return list == null ? ItemStack.f_41583_ : list.get(indexIn(slot));
    }

    public ItemStack m_7407_(int slot, int count) {
        NonNullList<ItemStack> list = this.listFor(slot);
        if (list == null || count <= 0 || list.get(indexIn(slot)).m_41619_()) return ItemStack.f_41583_;
        ItemStack taken = list.get(indexIn(slot)).m_41620_(count);
        this.m_6596_();
        return taken;
    }

    public ItemStack m_8016_(int slot) {
        NonNullList<ItemStack> list = this.listFor(slot);
        if (list == null) return ItemStack.f_41583_;
        ItemStack stack = list.get(indexIn(slot));
        list.set(indexIn(slot), ItemStack.f_41583_);
        return stack;
    }

    public void m_6836_(int slot, ItemStack stack) {
        NonNullList<ItemStack> list = this.listFor(slot);
        if (list != null) {
            list.set(indexIn(slot), stack);
        }
    }

    public void m_6596_() {
        this.timesChanged++;
    }

    public boolean m_6542_(Player player) {
        // This checks that the owner is alive, while the game checks only that the owner has not
        // been removed, so there a dead owner who is still present passes.
        return this.f_35978_.m_6084_() && player.m_20280_(this.f_35978_) <= 64.0D;
    }

    public void m_6211_() {
        for (NonNullList<ItemStack> list : this.compartments) {
            list.clear();
        }
    }
}

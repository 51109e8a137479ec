// Stand-in for the host's API: a container menu (slots, the carried stack, shift-click moves).
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;
    private final java.util.List<ItemStack> remote = new java.util.ArrayList<>();
    private ItemStack remoteCarried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    protected static void m_38869_(Container container, int minSize) {
        if (container.m_6643_() < minSize)
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + minSize);
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        remote.add(slot.m_7993_().m_41777_());
        return slot;
    }

    public ItemStack m_142621_() {
        return carried;
    }

    public void m_142503_(ItemStack stack) {
        this.carried = stack;
    }

    // Slot packets: changed slots of the local connection's inventory reach the client player's inventory,
    // and a changed carried stack reaches the client player's open menu.
    public void m_38946_() {
        net.minecraft.client.player.LocalPlayer client = net.minecraft.client.Minecraft.m_91087_().f_91074_;
        boolean local = false;
        for (int i = 0; i < f_38839_.size(); i++) {
            Slot slot = f_38839_.get(i);
            boolean ofLocal = client != null && slot.f_40218_ instanceof net.minecraft.world.entity.player.Inventory inv
                    && inv.f_35978_ == net.minecraftforge.network.simple.SimpleChannel.localConnection.get();
            local |= ofLocal;
            ItemStack stack = slot.m_7993_(), last = remote.get(i);
            if (same(stack, last)) continue;
            remote.set(i, stack.m_41777_());
            if (ofLocal)
                client.m_150109_().m_6836_(slot.m_150661_(), stack.m_41777_());
        }
        if (same(carried, remoteCarried)) return;
        remoteCarried = carried.m_41777_();
        if (local)
            client.f_36096_.m_142503_(carried.m_41777_());
    }

    private static boolean same(ItemStack a, ItemStack b) {
        return ItemStack.m_150942_(a, b) && a.m_41613_() == b.m_41613_();
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * The carried stack goes back to any player here; the game does this only for a server player,
     * and drops the stack instead when that player is dead or disconnected.
     */
    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            if (!player.m_150109_().m_36054_(carried))
                player.m_36176_(carried, false);
            carried = ItemStack.f_41583_;
        }
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int max = Math.min(slot.m_6641_(), stack.m_41741_());
                    int room = max - there.m_41613_();
                    if (room > 0) {
                        int move = Math.min(room, stack.m_41613_());
                        there.m_41769_(move);
                        stack.m_41774_(move);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        // This keeps filling further empty slots until the stack is used up, while the game fills
        // one empty slot and then stops.
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                int move = Math.min(stack.m_41613_(), slot.m_5866_(stack));
                slot.m_5852_(stack.m_41620_(move));
                moved = true;
            }
        }
        return moved;
    }
}

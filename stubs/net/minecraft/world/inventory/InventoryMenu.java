// Stand-in for the host's API: the player's own inventory menu (armour, main inventory, hotbar, offhand;
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public static final int INV_SLOT_START = 4;
    public static final int USE_ROW_SLOT_START = 31;
    public static final int SHIELD_SLOT = 40;
    public final boolean f_39811_;
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.f_39811_ = active;
        this.owner = owner;
        // There are no crafting slots here: armour is 0–3, main 4–30, hotbar 31–39 and offhand 40.
        // The game's menu puts the crafting result and grid at 0–4, so its constants are 9, 36 and
        // 45.
        for (int i = 0; i < 4; i++)
            m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        m_38897_(new Slot(inventory, 40, 77, 62));
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_())
            return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        boolean moved;
        if (index >= INV_SLOT_START && index < USE_ROW_SLOT_START)
            moved = m_38903_(stack, USE_ROW_SLOT_START, SHIELD_SLOT, false);
        else
            moved = m_38903_(stack, INV_SLOT_START, USE_ROW_SLOT_START, false);
        if (!moved)
            return ItemStack.f_41583_;
        if (stack.m_41619_())
            slot.m_5852_(ItemStack.f_41583_);
        else
            slot.m_6654_();
        return original;
    }
}

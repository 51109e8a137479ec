package com.brisano.limen.inventory;

import com.brisano.limen.registry.ModMenuTypes;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the artisan box: its 27 slots in three rows, then the player's inventory and hotbar.
 * The layout matches ArtisanBoxScreen (image height 167) and the hotbar row at y 142 that
 * ClientArtisanHotbarPanel anchors below.
 */
public class ArtisanBoxMenu extends AbstractContainerMenu {
    public static final int CONTAINER_SIZE = 27;
    private static final int ROWS = 3;
    private static final int COLUMNS = 9;
    private static final int SLOT_PITCH = 18;
    private static final int LEFT = 8;
    private static final int BOX_TOP = 18;
    private static final int INVENTORY_TOP = 84;
    private static final int HOTBAR_Y = 142;

    /**
     * Menu slot indices: 0..26 are the box, 27..62 the player's 27 inventory and 9 hotbar slots.
     */
    private static final int PLAYER_SLOTS_START = CONTAINER_SIZE;
    private static final int PLAYER_SLOTS_END = PLAYER_SLOTS_START + 36;

    private final Container container;

    /**
     * Client side: the box's contents arrive through slot sync, so an empty stand-in container is
     * used.
     */
    public ArtisanBoxMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(CONTAINER_SIZE));
    }

    /**
     * Server side, on the box's own container. Opening counts the player as a viewer, which keeps
     * the lid open until removed runs.
     */
    public ArtisanBoxMenu(int containerId, Inventory inventory, Container container) {
        super(ModMenuTypes.ARTISAN_BOX.get(), containerId);
        m_38869_(container, CONTAINER_SIZE);
        this.container = container;
        container.m_5856_(inventory.f_35978_);

        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                this.m_38897_(new Slot(container, col + row * COLUMNS,
                        LEFT + col * SLOT_PITCH, BOX_TOP + row * SLOT_PITCH));
            }
        }

        // Inventory slots 9..35 sit in three rows; the hotbar (0..8) is the row below them.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                this.m_38897_(new Slot(inventory, col + row * COLUMNS + 9,
                        LEFT + col * SLOT_PITCH, INVENTORY_TOP + row * SLOT_PITCH));
            }
        }
        for (int col = 0; col < COLUMNS; col++) {
            this.m_38897_(new Slot(inventory, col, LEFT + col * SLOT_PITCH, HOTBAR_Y));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.container.m_6542_(player);
    }

    /**
     * Shift-click: a box stack goes to the player's inventory (filled from the hotbar end), a player
     * stack goes into the box. Returns the stack as it was before the move, or EMPTY when nothing
     * moved.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        if (index < CONTAINER_SIZE) {
            if (!this.m_38903_(stack, PLAYER_SLOTS_START, PLAYER_SLOTS_END, true)) {
                return ItemStack.f_41583_;
            }
        } else if (!this.m_38903_(stack, 0, CONTAINER_SIZE, false)) {
            return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return original;
    }

    /**
     * Closing stops counting the player as a viewer of the box.
     */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        this.container.m_5785_(player);
    }
}

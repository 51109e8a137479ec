/*
 * Applies a click on an artisan hotbar slot on the server, moving items between that slot and the
 * stack carried on the cursor, then sends the full hotbar state back. The handler checks the slot
 * index and that the player has the heart before touching the capability. applyClick then picks
 * one of four cases: take, place, merge or swap.
 */
package com.brisano.limen.network;

import com.brisano.limen.hotbar.ArtisanHeartLogic;
import com.brisano.limen.hotbar.ArtisanHotbarSync;
import com.brisano.limen.hotbar.ArtisanHotbars;
import com.brisano.limen.hotbar.ArtisanHotbarsCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record ArtisanHotbarSlotClickPacket(int slot, boolean splitStack) {
    public static void encode(ArtisanHotbarSlotClickPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.slot());
        buffer.writeBoolean(packet.splitStack());
    }

    public static ArtisanHotbarSlotClickPacket decode(FriendlyByteBuf buffer) {
        return new ArtisanHotbarSlotClickPacket(buffer.m_130242_(), buffer.readBoolean());
    }

    public static void handle(ArtisanHotbarSlotClickPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // Invalid slot indices are dropped here, before any capability lookup.
            if (sender == null || !ArtisanHotbars.isValidSlot(packet.slot())) {
                return;
            }
            if (!ArtisanHeartLogic.hasHeart(sender)) {
                return;
            }

            ArtisanHotbarsCapability.get(sender).ifPresent(hotbars -> {
                applyClick(sender, hotbars, packet);
                // Sync runs after every accepted click, even when applyClick changed nothing, so
                // the client's view is corrected either way.
                ArtisanHotbarSync.sync(sender, hotbars);
            });
        });
        ctx.setPacketHandled(true);
    }

    private static void applyClick(ServerPlayer player, ArtisanHotbars hotbars, ArtisanHotbarSlotClickPacket packet) {
        ItemStack carried = player.f_36096_.m_142621_();
        ItemStack slotStack = hotbars.getArtisanStack(player, packet.slot());

        // With an empty cursor the click takes from the slot; if the slot is empty too, nothing
        // happens.
        if (carried.m_41619_()) {
            if (slotStack.m_41619_()) {
                return;
            }

            // Splitting takes half rounded up: a count of 7 gives (7+1)/2 = 4, leaving 3, and a
            // count of 1 gives 1, leaving nothing.
            int taken = packet.splitStack() ? (slotStack.m_41613_() + 1) / 2 : slotStack.m_41613_();
            ItemStack removed = slotStack.m_41620_(taken);
            player.f_36096_.m_142503_(removed);
            // An emptied slot is stored as the ItemStack.f_41583_ constant rather than as the
            // zero-count stack.
            hotbars.setArtisanStack(player, packet.slot(), slotStack.m_41619_() ? ItemStack.f_41583_ : slotStack);
            return;
        }

        if (slotStack.m_41619_()) {
            // Into an empty slot, splitting places one item; otherwise the whole cursor stack goes
            // in.
            int placed = packet.splitStack() ? 1 : carried.m_41613_();
            hotbars.setArtisanStack(player, packet.slot(), carried.m_41620_(placed));
            player.f_36096_.m_142503_(carried.m_41619_() ? ItemStack.f_41583_ : carried);
            return;
        }

        // Matching stacks merge into the slot up to its maximum size; if the slot is already full,
        // both stacks stay as they are.
        if (ItemStack.m_150942_(carried, slotStack)) {
            int room = slotStack.m_41741_() - slotStack.m_41613_();
            if (room <= 0) {
                return;
            }

            // Example: with a max of 64, a slot at 60 and a cursor of 10, room is 4, so 4 move and
            // 6 stay on the cursor; splitting moves only 1.
            int moved = Math.min(packet.splitStack() ? 1 : carried.m_41613_(), room);
            slotStack.m_41769_(moved);
            carried.m_41774_(moved);
            hotbars.setArtisanStack(player, packet.slot(), slotStack);
            player.f_36096_.m_142503_(carried.m_41619_() ? ItemStack.f_41583_ : carried);
            return;
        }

        // Stacks that don't match trade places between the slot and the cursor.
        hotbars.setArtisanStack(player, packet.slot(), carried);
        player.f_36096_.m_142503_(slotStack);
    }
}

/*
 * Sends a client's chosen artisan hotbar slot to the server. There it is passed through
 * ArtisanHeartLogic.sanitizeSlot, applied via the player's hotbars capability, and synced back
 * only when the selection actually changed.
 */
package com.brisano.limen.network;

import com.brisano.limen.hotbar.ArtisanHeartLogic;
import com.brisano.limen.hotbar.ArtisanHotbarSync;
import com.brisano.limen.hotbar.ArtisanHotbarsCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ArtisanHotbarSelectPacket(int slot) {
    public static void encode(ArtisanHotbarSelectPacket packet, FriendlyByteBuf buffer) {
        // The slot is written and read with a matching pair of buffer calls, so encode and decode
        // must keep the same order.
        buffer.m_130130_(packet.slot());
    }

    public static ArtisanHotbarSelectPacket decode(FriendlyByteBuf buffer) {
        return new ArtisanHotbarSelectPacket(buffer.m_130242_());
    }

    public static void handle(ArtisanHotbarSelectPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) {
                return;
            }

            // The raw client value goes through sanitizeSlot before select ever sees it.
            int slot = ArtisanHeartLogic.sanitizeSlot(sender, packet.slot());
            // A player without the capability is ignored.
            ArtisanHotbarsCapability.get(sender).ifPresent(hotbars -> {
                // No sync is sent when select returns false.
                if (hotbars.select(sender, slot)) {
                    ArtisanHotbarSync.sync(sender, hotbars);
                }
            });
        });
        ctx.setPacketHandled(true);
    }
}

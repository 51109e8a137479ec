/*
 * Reports from client to server whether the sender is holding, storing the flag through
 * ChainswordEvents.setHolding.
 */
package com.brisano.limen.network;

import com.brisano.limen.event.ChainswordEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ChainswordHoldPacket(boolean holding) {
    public static void encode(ChainswordHoldPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.holding());
    }

    public static ChainswordHoldPacket decode(FriendlyByteBuf buffer) {
        return new ChainswordHoldPacket(buffer.readBoolean());
    }

    public static void handle(ChainswordHoldPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // No enqueueWork is used because the consumerMainThread registration already runs this on
        // the main thread. A null sender, as for a packet not sent by a player, is ignored.
        ServerPlayer sender = ctx.getSender();
        if (sender != null) {
            ChainswordEvents.setHolding(sender, packet.holding());
        }
        ctx.setPacketHandled(true);
    }
}

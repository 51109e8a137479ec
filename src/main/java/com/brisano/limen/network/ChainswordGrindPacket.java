/*
 * Tells clients whether the player with the given entity id is grinding a chainsword, passing both
 * values to ClientChainswordEvents.
 */
package com.brisano.limen.network;

import com.brisano.limen.event.ClientChainswordEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public record ChainswordGrindPacket(int playerId, boolean grinding) {
    public static void encode(ChainswordGrindPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.playerId());
        buffer.writeBoolean(packet.grinding());
    }

    public static ChainswordGrindPacket decode(FriendlyByteBuf buffer) {
        return new ChainswordGrindPacket(buffer.m_130242_(), buffer.readBoolean());
    }

    public static void handle(ChainswordGrindPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // Only the physical client calls into the client-side events class; on any other dist the
        // packet is just marked handled. No enqueueWork is needed here because ModNetworking
        // registers this packet with consumerMainThread.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientChainswordEvents.setGrinding(packet.playerId(), packet.grinding());
        }
        ctx.setPacketHandled(true);
    }
}

/*
 * Sends a float heat progress from the server to the client, where it goes to
 * ClientChainswordEvents.setHeatProgress; unlike ChainswordGrindPacket, it carries no player id.
 */
package com.brisano.limen.network;

import com.brisano.limen.event.ClientChainswordEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public record ChainswordHeatPacket(float progress) {
    public static void encode(ChainswordHeatPacket packet, FriendlyByteBuf buffer) {
        buffer.writeFloat(packet.progress());
    }

    public static ChainswordHeatPacket decode(FriendlyByteBuf buffer) {
        return new ChainswordHeatPacket(buffer.readFloat());
    }

    public static void handle(ChainswordHeatPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // On any other dist the value is dropped and the packet is only marked handled.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientChainswordEvents.setHeatProgress(packet.progress());
        }
        ctx.setPacketHandled(true);
    }
}

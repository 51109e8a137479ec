/*
 * Carries a client request, with no payload, to swap the sender's hotbar with the box. The server
 * performs the swap through ArtisanHeartLogic and, on success, refreshes the sender's menus and
 * plays a sound.
 */
package com.brisano.limen.network;

import com.brisano.limen.hotbar.ArtisanHeartLogic;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

public record ArtisanBoxSwapPacket() {
    /**
     * Nothing is written, so decode has nothing to read and just builds a new instance.
     */
    public static void encode(ArtisanBoxSwapPacket packet, FriendlyByteBuf buffer) {}

    public static ArtisanBoxSwapPacket decode(FriendlyByteBuf buffer) {
        return new ArtisanBoxSwapPacket();
    }

    public static void handle(ArtisanBoxSwapPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // The swap runs as queued work on the main thread, while setPacketHandled below runs
        // immediately.
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) {
                return;
            }

            // A false result leaves the menus untouched and plays no sound.
            if (ArtisanHeartLogic.swapHotbarWithBox(sender)) {
                sender.f_36096_.m_38946_();
                sender.f_36095_.m_38946_();
                // The null player argument plays the sound for everyone nearby, the sender
                // included.
                sender.m_9236_().m_5594_(
                    null,
                    sender.m_20183_(),
                    SoundEvents.f_11889_,
                    SoundSource.PLAYERS,
                    0.5F,
                    1.6F
                );
            }
        });
        ctx.setPacketHandled(true);
    }
}

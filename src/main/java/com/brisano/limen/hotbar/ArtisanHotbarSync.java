package com.brisano.limen.hotbar;

import com.brisano.limen.network.ArtisanHotbarsSyncPacket;
import com.brisano.limen.network.ModNetworking;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

/**
 * Sends a player's artisan hotbar state to their own client.
 */
public final class ArtisanHotbarSync {

    private ArtisanHotbarSync() {}

    /** Immediately pushes {@code hotbars} to the client and clears its dirty flag. */
    public static void sync(ServerPlayer player, ArtisanHotbars hotbars) {
        // Broadcast pending slot changes of the inventory menu and any open container first.
        player.f_36095_.m_38946_();
        // Both fields can hold the same menu, and this check avoids broadcasting it twice.
        if (player.f_36096_ != player.f_36095_) {
            player.f_36096_.m_38946_();
        }
        // The slot contents are broadcast before this packet, so the client has the item changes
        // before the stash state that refers to them.
        ModNetworking.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                ArtisanHotbarsSyncPacket.of(hotbars)
        );
        // The dirty flag is cleared only after the packet has been handed to the channel.
        hotbars.clearDirty();
    }

    /** Convenience: sync the player's own current capability state. No-op if it has none. */
    public static void sync(ServerPlayer player) {
        // Nothing is sent when the player has no carrier.
        ArtisanHotbarsCapability.get(player).ifPresent(hotbars -> sync(player, hotbars));
    }
}

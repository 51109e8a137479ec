/*
 * Owns the mod's single network channel and registers its seven packet types, each with an id, a
 * direction and its codec and handler methods. Client and server must both call register so that
 * the ids line up.
 */
package com.brisano.limen.network;

import com.brisano.limen.Limen;

import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetworking {
    /**
     * Both sides accept only this exact string, so a peer reporting any other version, including
     * one without the channel, fails the check.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        Limen.id("main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Holds static members only and is never instantiated.
     */
    private ModNetworking() {}

    public static void register() {
        // Ids come from this counter in call order, from 0 for ChainswordHoldPacket up to 6 for
        // ArtisanBoxSwapPacket. Inserting or reordering entries shifts every later id, so both
        // sides must run the same list.
        int id = 0;
        // PLAY_TO_SERVER entries are sent by the client and PLAY_TO_CLIENT entries by the server;
        // consumerMainThread runs each handle on the main game thread.
        CHANNEL.messageBuilder(ChainswordHoldPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
            .decoder(ChainswordHoldPacket::decode)
            .encoder(ChainswordHoldPacket::encode)
            .consumerMainThread(ChainswordHoldPacket::handle)
            .add();
        CHANNEL.messageBuilder(ChainswordHeatPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
            .decoder(ChainswordHeatPacket::decode)
            .encoder(ChainswordHeatPacket::encode)
            .consumerMainThread(ChainswordHeatPacket::handle)
            .add();
        CHANNEL.messageBuilder(ChainswordGrindPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
            .decoder(ChainswordGrindPacket::decode)
            .encoder(ChainswordGrindPacket::encode)
            .consumerMainThread(ChainswordGrindPacket::handle)
            .add();
        CHANNEL.messageBuilder(ArtisanHotbarsSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
            .decoder(ArtisanHotbarsSyncPacket::decode)
            .encoder(ArtisanHotbarsSyncPacket::encode)
            .consumerMainThread(ArtisanHotbarsSyncPacket::handle)
            .add();
        CHANNEL.messageBuilder(ArtisanHotbarSelectPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
            .decoder(ArtisanHotbarSelectPacket::decode)
            .encoder(ArtisanHotbarSelectPacket::encode)
            .consumerMainThread(ArtisanHotbarSelectPacket::handle)
            .add();
        CHANNEL.messageBuilder(ArtisanHotbarSlotClickPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
            .decoder(ArtisanHotbarSlotClickPacket::decode)
            .encoder(ArtisanHotbarSlotClickPacket::encode)
            .consumerMainThread(ArtisanHotbarSlotClickPacket::handle)
            .add();
        CHANNEL.messageBuilder(ArtisanBoxSwapPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
            .decoder(ArtisanBoxSwapPacket::decode)
            .encoder(ArtisanBoxSwapPacket::encode)
            .consumerMainThread(ArtisanBoxSwapPacket::handle)
            .add();
    }
}

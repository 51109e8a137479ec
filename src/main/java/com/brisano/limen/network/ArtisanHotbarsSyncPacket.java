/*
 * Carries the server's full artisan hotbar state to the client: the selected index, the stash
 * index and stack, and SLOT_COUNT stored stacks. of() snapshots an ArtisanHotbars into a packet,
 * and encode and decode handle the fields in one fixed order. handle writes them into the local
 * player's capability and clears the affected inventory slots.
 */
package com.brisano.limen.network;

import com.brisano.limen.hotbar.ArtisanHotbars;
import com.brisano.limen.hotbar.ArtisanHotbarsCapability;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record ArtisanHotbarsSyncPacket(
    int selected,
    int stashIndex,
    ItemStack stashedStack,
    NonNullList<ItemStack> items
) {
    public static void encode(ArtisanHotbarsSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.selected());
        buffer.m_130130_(packet.stashIndex());
        buffer.m_130055_(packet.stashedStack());
        // items must hold at least SLOT_COUNT entries; only the first SLOT_COUNT are sent.
        for (int slot = 0; slot < ArtisanHotbars.SLOT_COUNT; slot++) {
            buffer.m_130055_(packet.items().get(slot));
        }
    }

    /**
     * Reads in exactly the order encode writes: selected, stash index, stashed stack, then the
     * slots.
     */
    public static ArtisanHotbarsSyncPacket decode(FriendlyByteBuf buffer) {
        int selected = buffer.m_130242_();
        int stashIndex = buffer.m_130242_();
        ItemStack stashedStack = buffer.m_130267_();
        // Starts as SLOT_COUNT copies of ItemStack.f_41583_, each then replaced by the decoded
        // stack.
        NonNullList<ItemStack> items = NonNullList.m_122780_(ArtisanHotbars.SLOT_COUNT, ItemStack.f_41583_);
        for (int slot = 0; slot < ArtisanHotbars.SLOT_COUNT; slot++) {
            items.set(slot, buffer.m_130267_());
        }
        return new ArtisanHotbarsSyncPacket(selected, stashIndex, stashedStack, items);
    }

    public static ArtisanHotbarsSyncPacket of(ArtisanHotbars hotbars) {
        NonNullList<ItemStack> items = NonNullList.m_122780_(ArtisanHotbars.SLOT_COUNT, ItemStack.f_41583_);
        for (int slot = 0; slot < ArtisanHotbars.SLOT_COUNT; slot++) {
            // Filled slot by slot from getStored, in the same index order that encode uses.
            items.set(slot, hotbars.getStored(slot));
        }
        return new ArtisanHotbarsSyncPacket(
            hotbars.getSelected(),
            hotbars.getStashIndex(),
            hotbars.getStashedStack(),
            items
        );
    }

    public static void handle(ArtisanHotbarsSyncPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            // Runs on the client; if there is no local player, the packet is dropped.
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null) {
                return;
            }

            ArtisanHotbarsCapability.get(player).ifPresent(hotbars -> {
                // Read before applySync overwrites it, so the old stash slot can be cleared as
                // well.
                int previousStash = hotbars.getStashIndex();
                hotbars.applySync(packet.selected(), packet.stashIndex(), packet.stashedStack());
                for (int slot = 0; slot < ArtisanHotbars.SLOT_COUNT; slot++) {
                    hotbars.setStored(slot, packet.items().get(slot));
                }
                // The pop animation is cleared on both the old and the new stash slot, so a change
                // of stash makes neither slot bob.
                clearPop(player, previousStash);
                clearPop(player, packet.stashIndex());
            });
        });
        ctx.setPacketHandled(true);
    }

    private static void clearPop(Player player, int index) {
        // Indices outside the player's inventory list, such as a negative stash index, are skipped
        // instead of reaching the list lookup.
        if (index < 0 || index >= player.m_150109_().f_35974_.size()) {
            return;
        }
        player.m_150109_().f_35974_.get(index).m_41754_(0);
    }
}

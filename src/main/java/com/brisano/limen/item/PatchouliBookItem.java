/*
 * Item that opens one Patchouli book when used; the book id is fixed per item object at
 * registration.
 */
package com.brisano.limen.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import vazkii.patchouli.api.PatchouliAPI;

public class PatchouliBookItem extends Item {
    private final ResourceLocation bookId;

    public PatchouliBookItem(Properties properties, ResourceLocation bookId) {
        super(properties);
        this.bookId = bookId;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        // Only the server-side player opens the book, through the Patchouli API. The client
        // returns a sided success so the use also counts as handled there, without opening the
        // book itself.
        if (player instanceof ServerPlayer serverPlayer) {
            PatchouliAPI.get().openBookGUI(serverPlayer, bookId);
            return InteractionResultHolder.m_19090_(stack);
        }

        return InteractionResultHolder.m_19092_(stack, true);
    }
}

package com.brisano.limen.event;

import com.mojang.blaze3d.systems.RenderSystem;
import com.brisano.limen.item.ChainswordItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Draws the chainsword heat as a translucent "water level" over the selected
 * hotbar slot while the heat is above zero and the main-hand item is the
 * chainsword.
 */
@Mod.EventBusSubscriber(modid = "limen", value = Dist.CLIENT)
public final class ClientChainswordHeatOverlay {

    private ClientChainswordHeatOverlay() {}

    @SubscribeEvent
    public static void onRenderHotbar(RenderGuiOverlayEvent.Post event) {
        // Runs only after the vanilla hotbar has drawn, so the bar sits on top of the slot's item.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91066_.f_92062_) return;

        float progress = ClientChainswordEvents.getHeatProgress();
        // The client zeroes heat when the chainsword is not held down, so the bar vanishes on
        // release.
        if (progress <= 0f) return;

        ItemStack mainHand = player.m_21205_();
        if (!(mainHand.m_41720_() instanceof ChainswordItem)) return;

        GuiGraphics g = event.getGuiGraphics();
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Vanilla hotbar slot geometry: row starts at screenWidth/2 - 91,
        // 20 px per slot, items inset 3 px from the slot origin, 16 px tall.
        int hotbarLeft = screenWidth / 2 - 91;
        // Example: a screen 427 wide with slot 4 selected gives 213 - 91 = 122, then 122 + 80 + 3
        // = 205.
        int slotX = hotbarLeft + player.m_150109_().f_35977_ * 20 + 3;
        int slotY = screenHeight - 16 - 3;

        // The bar fills from the bottom; progress 0.3 gives round(4.8) = 5 px. Progress below 1/32
        // rounds to 0 and nothing is drawn.
        int barHeight = Math.round(16f * progress);
        if (barHeight <= 0) return;

        // Blending must be on for the alpha in the fill colour to show; it is turned off again
        // afterwards.
        RenderSystem.enableBlend();
        // Integer.MAX_VALUE is half-transparent white (0x7FFFFFFF).
        g.m_285944_(RenderType.m_286086_(), slotX, slotY + (16 - barHeight),
                slotX + 16, slotY + 16, Integer.MAX_VALUE);
        RenderSystem.disableBlend();
    }
}

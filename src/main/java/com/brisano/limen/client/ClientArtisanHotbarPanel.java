/*
 * Draws a three-slot artisan strip inside container screens and turns clicks on it into server
 * packets. anchor places the strip by scanning the menu for slots that belong to
 * player.m_150109_() with m_150661_() below 9, taking their leftmost x and lowest y. onForeground
 * draws the slots, items, hover highlight and an underline under the selected slot,
 * onScreenRenderPost adds tooltips, and onMouseClick sends an ArtisanHotbarSlotClickPacket. All
 * three recompute the anchor each call, and all hit tests use coordinates relative to
 * guiLeft/guiTop, so drawing and clicking agree.
 */
package com.brisano.limen.client;

import com.brisano.limen.Limen;
import com.brisano.limen.hotbar.ArtisanHeartLogic;
import com.brisano.limen.hotbar.ArtisanHotbars;
import com.brisano.limen.network.ArtisanHotbarSlotClickPacket;
import com.brisano.limen.network.ModNetworking;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders and handles the container-screen extension that surfaces the artisan hotbar
 * (a 1×3 strip below the player's hotbar slots).
 *
 * <p>Note: this is an overlay approach — it does not replace the player inventory menu; it is
 * anchored below whichever of the player's hotbar slots the screen's menu contains.</p>
 */
@Mod.EventBusSubscriber(modid = "limen", value = Dist.CLIENT)
public final class ClientArtisanHotbarPanel {

	private static final ResourceLocation TEXTURE =
			Limen.id("textures/gui/artisan_hotbar.png");

	/**
	 * Offset of the 18×18 slot background inside the texture.
	 */
	private static final int SLOT_U = 1;
	private static final int SLOT_V = 1;
	private static final int SLOT_SIZE = 18;
	/**
	 * Pitch equals slot size, so the slots touch: slot 2 starts at anchor x + 36.
	 */
	private static final int SLOT_PITCH = 18;
	private static final int PANEL_GAP = 4;
	private static final int UNDERLINE_HEIGHT = 2;

	private ClientArtisanHotbarPanel() {
	}

	@SubscribeEvent
	public static void onForeground(ContainerScreenEvent.Render.Foreground event) {
		AbstractContainerScreen<?> screen = event.getContainerScreen();
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null || !ArtisanHeartLogic.hasHeart(player)) return;
		ArtisanHotbars h = ArtisanHeartLogic.getHotbars(player);
		Anchor anchor = anchor(screen, player);
		if (h == null || anchor == null) return;

		GuiGraphics graphics = event.getGuiGraphics();
		// Anchor coordinates are relative to the screen's guiLeft/guiTop, so the mouse is shifted
		// the same way before hit testing.
		int mouseX = event.getMouseX() - screen.getGuiLeft();
		int mouseY = event.getMouseY() - screen.getGuiTop();
		for (int i = 0; i < 3; i++) {
			int x = anchor.slotX(i);
			int y = anchor.y();
			graphics.m_280218_(TEXTURE, x, y,
					SLOT_U, SLOT_V, SLOT_SIZE, SLOT_SIZE);
			ItemStack stack = h.getArtisanStack(player, i);
			if (!stack.m_41619_()) {
				// Item drawn at +1/+1 to center inside the 16×16 inner area of the 18×18 slot.
				graphics.m_280480_(stack, x + 1, y + 1);
				graphics.m_280370_(Minecraft.m_91087_().f_91062_, stack, x + 1, y + 1);
			}
			if (anchor.isOver(mouseX, mouseY, i)) {
				// Highlights the 16×16 inner area, the same spot the item is drawn at.
				AbstractContainerScreen.m_280359_(graphics, x + 1, y + 1, 0);
			}
			// Only a selected index equal to i gets the 2 px white underline just below the slot.
			if (i == h.getSelected()) {
				graphics.m_280509_(x, y + SLOT_SIZE,
						x + SLOT_SIZE, y + SLOT_SIZE + UNDERLINE_HEIGHT, 0xFFFFFFFF);
			}
		}
	}

	@SubscribeEvent
	public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
		// Runs after the whole screen has rendered so the tooltip is drawn over everything else.
		if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) return;
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null || !ArtisanHeartLogic.hasHeart(player)) return;
		ArtisanHotbars h = ArtisanHeartLogic.getHotbars(player);
		if (h == null) return;
		// Skips the tooltip while the menu reports a non-empty carried stack.
		if (!screen.m_6262_().m_142621_().m_41619_()) return; // no tooltip while carrying an item
		int slot = findSlot(screen, player, event.getMouseX(), event.getMouseY());
		if (slot < 0) return;
		ItemStack stack = h.getArtisanStack(player, slot);
		// An empty slot shows a translated label with a 1-based number, so slot 0 reads as 1.
		if (stack.m_41619_()) {
			List<Component> lines = List.of(Component.m_237110_(
					"tooltip.limen.artisan_hotbar.slot", slot + 1));
			event.getGuiGraphics().m_280666_(Minecraft.m_91087_().f_91062_, lines,
					event.getMouseX(), event.getMouseY());
		} else {
			event.getGuiGraphics().m_280153_(Minecraft.m_91087_().f_91062_, stack,
					event.getMouseX(), event.getMouseY());
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
		if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) return;
		// Only buttons 0 and 1 are handled; button 1 sets splitStack to true.
		if (event.getButton() != 0 && event.getButton() != 1) return;
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null || !ArtisanHeartLogic.hasHeart(player)) return;

		int slot = findSlot(screen, player, (int) event.getMouseX(), (int) event.getMouseY());
		if (slot < 0) return;

		boolean splitStack = event.getButton() == 1;
		ModNetworking.CHANNEL.sendToServer(new ArtisanHotbarSlotClickPacket(slot, splitStack));
		// Cancelling at HIGH priority keeps the screen from also handling a click that landed on
		// the strip.
		event.setCanceled(true);
	}

	private static int findSlot(AbstractContainerScreen<?> screen, LocalPlayer player, int mx, int my) {
		Anchor anchor = anchor(screen, player);
		if (anchor == null) return -1;
		int localX = mx - screen.getGuiLeft();
		int localY = my - screen.getGuiTop();
		for (int i = 0; i < 3; i++) {
			if (anchor.isOver(localX, localY, i)) return i;
		}
		return -1;
	}

	@Nullable
	private static Anchor anchor(AbstractContainerScreen<?> screen, LocalPlayer player) {
		// Sentinels; if no slot matches, minX stays at MAX_VALUE and the method returns null.
		int minX = Integer.MAX_VALUE;
		int maxSlotY = Integer.MIN_VALUE;
		for (Slot slot : screen.m_6262_().f_38839_) {
			// Slots from other inventories, or with m_150661_() of 9 or more, do not place the
			// strip.
			if (slot.f_40218_ != player.m_150109_() || slot.m_150661_() >= 9) continue;
			minX = Math.min(minX, slot.f_40220_);
			maxSlotY = Math.max(maxSlotY, slot.f_40221_);
		}
		// Without a matching slot the screen gets no strip, and findSlot then returns -1 for every
		// click.
		if (minX == Integer.MAX_VALUE) return null;
		// maxSlotY is the lowest slot's top y; adding 18 gives its bottom, plus a 4 px gap. A
		// hotbar row at y 142 gives 164.
		int idealY = maxSlotY + SLOT_PITCH + PANEL_GAP;
		// Clamp so the slot and its 2 px underline end no lower than the screen height - guiTop.
		int maxY = screen.f_96544_ - screen.getGuiTop() - SLOT_SIZE - UNDERLINE_HEIGHT;
		// The strip starts at the leftmost matching slot's x. With a screen height of 240 and
		// guiTop 37, maxY is 240 - 37 - 18 - 2 = 183, so an idealY of 164 is kept.
		return new Anchor(minX, Math.min(idealY, maxY));
	}

	private record Anchor(int x, int y) {
		int slotX(int index) {
			return x + index * SLOT_PITCH;
		}

		/**
		 * Bounds are half-open: x = slotX + 18 already belongs to the next slot.
		 */
		boolean isOver(int mx, int my, int index) {
			int slotX = slotX(index);
			return mx >= slotX && mx < slotX + SLOT_SIZE
					&& my >= y && my < y + SLOT_SIZE;
		}
	}
}

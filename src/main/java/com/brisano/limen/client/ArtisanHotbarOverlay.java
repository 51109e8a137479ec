package com.brisano.limen.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.brisano.limen.Limen;
import com.brisano.limen.hotbar.ArtisanHeartLogic;
import com.brisano.limen.hotbar.ArtisanHotbars;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 艺工快捷栏 HUD：
 *
 * <ul>
 * <li>选中艺工格且有 stash 索引时，在 {@link VanillaGuiOverlay#HOTBAR} 前取消原版快捷栏，
 *     改用 {@link ArtisanHotbars#getVanillaStack} 重画（不画原版选中框）。</li>
 * <li>在原版快捷栏旁画 3 格艺工条带，取自 {@code textures/gui/artisan_hotbar.png}；
 *     选中艺工格时在条带上盖选中框。</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "limen", value = Dist.CLIENT)
public final class ArtisanHotbarOverlay {

	private ArtisanHotbarOverlay() {
	}

	/** 条带与选中框的独立贴图。 */
	private static final ResourceLocation TEXTURE =
			Limen.id("textures/gui/artisan_hotbar.png");
	private static final ResourceLocation VANILLA_WIDGETS =
			new ResourceLocation("textures/gui/widgets.png");
	private static final ResourceLocation VANILLA_ICONS =
			new ResourceLocation("textures/gui/icons.png");

	/**
	 * Size of the hotbar region copied from widgets.png at (0, 0); the replacement bar in
	 * renderVanillaBar uses it too.
	 */
	private static final int BAR_WIDTH = 182;
	private static final int BAR_HEIGHT = 22;
	private static final int FRAME_WIDTH = 24;
	private static final int FRAME_HEIGHT = 22;
	/**
	 * The selection frame sits in the texture row directly below the 22 px strip.
	 */
	private static final int FRAME_V = 22;

	/** 每格 20 px(物品内容 16 px + 左右各 2 px 间隙)。 */
	private static final int SLOT_WIDTH = 20;
	/**
	 * 62 = 1 px left edge + 3 slots × 20 px + 1 px right edge; item x in render starts after the
	 * 1 px edge.
	 */
	private static final int STRIP_WIDTH = 62;
	/** 物品在格内的横向内偏。 */
	private static final int ITEM_INSET_X = 2;
	/**
	 * 22 - 3 = 19, the same item row the replacement vanilla bar in renderVanillaBar uses.
	 */
	private static final int ITEM_OFFSET_FROM_BOTTOM = BAR_HEIGHT - 3;

	/** 条带与原版 hotbar(或副手框)之间的间距。 */
	private static final int STRIP_GAP = 4;
	/**
	 * Matches the 29×24 offhand box copied from widgets.png in renderVanillaBar.
	 */
	private static final int OFFHAND_BOX_WIDTH = 29;
	private static final int OFFHAND_BOX_HEIGHT = 24;

	@Mod.EventBusSubscriber(modid = "limen", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static final class Registration {
		private Registration() {
		}

		@SubscribeEvent
		public static void register(RegisterGuiOverlaysEvent event) {
			// Registered above the hotbar layer so the strip is drawn after, and on top of, the
			// hotbar.
			event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "artisan_hotbars",
					(gui, graphics, partialTick, width, height) -> render(graphics, width, height));
		}
	}

	/**
	 * While an artisan slot is selected and a stash index is set, replaces the vanilla hotbar
	 * with one drawn from {@link ArtisanHotbars#getVanillaStack}, without the vanilla selection
	 * frame.
	 */
	@SubscribeEvent
	public static void onRenderHotbar(RenderGuiOverlayEvent.Pre event) {
		// Pre fires for every overlay; only the hotbar layer is replaced.
		if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		// Same early returns as render(), so the vanilla bar is never cancelled while the strip
		// itself is hidden.
		if (player == null || mc.f_91066_.f_92062_ || player.m_5833_()) return;
		ArtisanHotbars h = ArtisanHeartLogic.getHotbars(player);
		// A stash index of NONE leaves the vanilla hotbar to draw itself.
		if (h == null || !h.hasArtisanSelected() || h.getStashIndex() == ArtisanHotbars.NONE) return;

		event.setCanceled(true);
		renderVanillaBar(event.getGuiGraphics(), player, h,
				event.getWindow().m_85445_(), event.getWindow().m_85446_(),
				event.getPartialTick());
	}

	private static void renderVanillaBar(GuiGraphics graphics, LocalPlayer player,
			ArtisanHotbars h, int sw, int sh, float pt) {
		Minecraft mc = Minecraft.m_91087_();
		ItemStack offhand = player.m_21206_();
		HumanoidArm offhandSide = player.m_5737_().m_20828_();
		// Bar centred on the screen: with sw = 427, left = 213 - 91 = 122.
		int left = sw / 2 - BAR_WIDTH / 2;
		int top = sh - BAR_HEIGHT;

		graphics.m_280168_().m_85836_();
		// Pushes the bar backgrounds to z -90 so the items drawn after the pop below appear
		// in front.
		graphics.m_280168_().m_252880_(0.0F, 0.0F, -90.0F);
		graphics.m_280218_(VANILLA_WIDGETS, left, top, 0, 0, BAR_WIDTH, BAR_HEIGHT);
		if (!offhand.m_41619_()) {
			if (offhandSide == HumanoidArm.LEFT) {
				// The 24 px box starts 1 px above the 22 px bar (sh - 23) and sits 29 px left of
				// it.
				graphics.m_280218_(VANILLA_WIDGETS, sw / 2 - BAR_WIDTH / 2 - OFFHAND_BOX_WIDTH,
						sh - 23, 24, 22, OFFHAND_BOX_WIDTH, OFFHAND_BOX_HEIGHT);
			} else {
				graphics.m_280218_(VANILLA_WIDGETS, sw / 2 + BAR_WIDTH / 2,
						sh - 23, 53, 22, OFFHAND_BOX_WIDTH, OFFHAND_BOX_HEIGHT);
			}
		}
		graphics.m_280168_().m_85849_();

		int y = sh - ITEM_OFFSET_FROM_BOTTOM;
		// Seeds run from 1 to 9 across the slots; after the loop the offhand gets seed 10.
		int itemSeed = 1;
		for (int slot = 0; slot < 9; slot++) {
			ItemStack stack = h.getVanillaStack(player, slot);
			int x = left + 3 + slot * SLOT_WIDTH;
			renderStack(graphics, mc, player, stack, x, y, itemSeed++, pt);
		}
		if (!offhand.m_41619_()) {
			// Offhand item x: 3 px into the left box (left - 29 + 3), or 10 px into the right box
			// that starts at left + 182.
			int x = offhandSide == HumanoidArm.LEFT
					? left - 26
					: left + BAR_WIDTH + 3 + 7;
			renderStack(graphics, mc, player, offhand, x, y, itemSeed, pt);
		}
		// Redrawn here because the cancelled hotbar layer would otherwise have drawn the
		// HOTBAR-mode attack indicator.
		renderAttackIndicator(graphics, mc, offhandSide, sw / 2, sh);
	}

	private static void renderAttackIndicator(GuiGraphics graphics, Minecraft mc,
			HumanoidArm offhandSide, int centreX, int screenHeight) {
		RenderSystem.enableBlend();
		if (mc.f_91066_.m_232120_().m_231551_() == AttackIndicatorStatus.HOTBAR) {
			float cooldown = mc.f_91074_.m_36403_(0.0F);
			if (cooldown < 1.0F) {
				int y = screenHeight - 20;
				// Placed on the side opposite the offhand box.
				int x = offhandSide == HumanoidArm.RIGHT
						? centreX - 91 - 22
						: centreX + 91 + 6;
				// Filled height grows from the bottom: cooldown 0.5 gives 9 px, drawn from y + 9.
				int height = (int) (cooldown * 19.0F);
				graphics.m_280218_(VANILLA_ICONS, x, y, 0, 94, 18, 18);
				graphics.m_280218_(VANILLA_ICONS, x, y + 18 - height, 18, 112 - height, 18, height);
			}
		}
		RenderSystem.disableBlend();
	}

	private static void renderStack(GuiGraphics graphics, Minecraft mc, LocalPlayer player,
			ItemStack stack, int x, int y, int seed, float pt) {
		if (stack.m_41619_()) return;
		// A positive bob value drives the squash animation for this frame.
		float bob = stack.m_41612_() - pt;
		boolean animated = bob > 0.0F;
		if (animated) {
			// bob 5 gives squash 2: width scaled by 1/2 and height by 1.5, about the item centre
			// (x + 8, y + 12).
			float squash = 1.0F + bob / 5.0F;
			graphics.m_280168_().m_85836_();
			graphics.m_280168_().m_252880_(x + 8.0F, y + 12.0F, 0.0F);
			graphics.m_280168_().m_85841_(1.0F / squash, (squash + 1.0F) / 2.0F, 1.0F);
			graphics.m_280168_().m_252880_(-(x + 8.0F), -(y + 12.0F), 0.0F);
		}
		graphics.m_280638_(player, stack, x, y, seed);
		// Popped before the decorations, so the count and durability bar are never squashed.
		if (animated) graphics.m_280168_().m_85849_();
		graphics.m_280370_(mc.f_91062_, stack, x, y);
	}

	private static void render(GuiGraphics graphics, int sw, int sh) {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null || mc.f_91066_.f_92062_ || player.m_5833_()) return;
		if (!ArtisanHeartLogic.hasHeart(player)) return;
		ArtisanHotbars h = ArtisanHeartLogic.getHotbars(player);
		if (h == null) return;

		int centreX = sw / 2;
		int stripX = stripLeft(player, centreX, sw);
		int stripTop = sh - BAR_HEIGHT;
		// 条带:贴图左侧 61 px 主体 + 第 181 列作 1 px 右边,共 62 px。
		graphics.m_280218_(TEXTURE, stripX, stripTop, 0, 0, STRIP_WIDTH - 1, BAR_HEIGHT);
		graphics.m_280218_(TEXTURE, stripX + STRIP_WIDTH - 1, stripTop, BAR_WIDTH - 1, 0, 1, BAR_HEIGHT);

		// 物品内容距条带顶部 3 px;每格内偏 2 px,使 16 px 物品在 20 px 槽位中居中。
		int itemY = sh - ITEM_OFFSET_FROM_BOTTOM;
		for (int slot = 0; slot < 3; slot++) {
			ItemStack stack = h.getArtisanStack(player, slot);
			// Empty slots keep only the strip background.
			if (stack.m_41619_()) continue;
			// Slot 2 lands at stripX + 1 + 40 + 2 = stripX + 43.
			int x = stripX + 1 + slot * SLOT_WIDTH + ITEM_INSET_X;
			// Item first, then its decorations (count and durability bar).
			graphics.m_280480_(stack, x, itemY);
			graphics.m_280370_(mc.f_91062_, stack, x, itemY);
		}

		if (h.hasArtisanSelected()) {
			int selX = stripX - 1 + h.getSelected() * SLOT_WIDTH;
			// 选中框比条带高 1 px、左移 1 px,罩住所选格子。
			graphics.m_280218_(TEXTURE, selX, sh - BAR_HEIGHT - 1, 0, FRAME_V,
					FRAME_WIDTH, FRAME_HEIGHT);
		}
	}

	/** Left edge of the strip: right of the hotbar (past the offhand box when the offhand is on
	 *  that side), or mirrored to the left when it doesn't fit on screen. */
	private static int stripLeft(LocalPlayer player, int centreX, int sw) {
		// The offhand box width is reserved on that side even when the offhand is empty.
		boolean offhandOnRight = player.m_5737_().m_20828_() == HumanoidArm.RIGHT;
		// With sw = 427 and the offhand on the right: right = 213 + 91 + 29 + 4 = 337, and 337 +
		// 62 ≤ 427 fits.
		int right = offhandOnRight
				? centreX + BAR_WIDTH / 2 + OFFHAND_BOX_WIDTH + STRIP_GAP
				: centreX + BAR_WIDTH / 2 + STRIP_GAP;
		if (right + STRIP_WIDTH <= sw) return right;
		int left = offhandOnRight
				? centreX - BAR_WIDTH / 2 - STRIP_GAP - STRIP_WIDTH
				: centreX - BAR_WIDTH / 2 - OFFHAND_BOX_WIDTH - STRIP_GAP - STRIP_WIDTH;
		// If neither side fits, the right position is kept and the strip runs past the screen
		// edge.
		return left >= 0 ? left : right;
	}
}

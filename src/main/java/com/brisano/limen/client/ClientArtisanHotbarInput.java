package com.brisano.limen.client;

import com.brisano.limen.hotbar.ArtisanHeartLogic;
import com.brisano.limen.hotbar.ArtisanHotbars;
import com.brisano.limen.network.ArtisanBoxSwapPacket;
import com.brisano.limen.network.ArtisanHotbarSelectPacket;
import com.brisano.limen.network.ModNetworking;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side input handling for the artisan hotbar:
 *
 * <ul>
 * <li>Scroll-wheel: cycles through the positions given by {@link ArtisanHeartLogic#cyclePosition}.
 *     An artisan position selects that artisan slot; a vanilla position leaves the artisan
 *     selection and moves the vanilla cursor.</li>
 * <li>Vanilla 1-9 keys while an artisan slot is selected: leave the artisan selection and set
 *     the client's {@code selected} field.</li>
 * <li>Swap-offhand key when {@link ArtisanHeartLogic#canSwapWithBox} allows it: sends an
 *     {@link ArtisanBoxSwapPacket}.</li>
 * <li>{@link ArtisanHotbarKeys}: select an artisan slot, or leave it when pressed again.</li>
 * </ul>
 *
 * <p>Selection changes are sent to the server as {@link ArtisanHotbarSelectPacket}.</p>
 */
@Mod.EventBusSubscriber(modid = "limen", value = Dist.CLIENT)
public final class ClientArtisanHotbarInput {

	private ClientArtisanHotbarInput() {
	}

	/**
	 * Handles the swap, vanilla hotbar and artisan slot keys at the start of each client tick
	 * while no screen is open.
	 */
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the START phase, so each handler runs once per tick.
		if (event.phase != TickEvent.Phase.START) return;
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null || mc.f_91080_ != null) return; // only honour HUD-level input
		// Each handler consumes only its own key clicks, so this order does not let one handler
		// steal another's input.
		handleSwapOffhand(mc, player);
		handleVanillaHotbarKeys(mc, player);
		handleSlotKeys(player);
	}

	private static void handleVanillaHotbarKeys(Minecraft mc, LocalPlayer player) {
		if (player.m_5833_()) return;
		ArtisanHotbars h = ArtisanHeartLogic.getHotbars(player);
		if (h == null || !h.hasArtisanSelected()) return;
		// When this holds, the number-key clicks are left unconsumed for vanilla to handle.
		if (player.m_7500_() && (mc.f_91066_.f_92057_.m_90857_()
				|| mc.f_91066_.f_92058_.m_90857_())) return;
		int keyIdx = -1;
		// Only the first pressed number key is used; the loop stops there.
		for (int i = 0; i < mc.f_91066_.f_92056_.length; i++) {
			if (mc.f_91066_.f_92056_[i].m_90859_()) {
				keyIdx = i;
				break;
			}
		}
		if (keyIdx < 0) return;
		// Leaves the artisan selection first, then moves the local vanilla cursor to the pressed
		// key's slot.
		requestSlot(player, ArtisanHotbars.NONE);
		player.m_150109_().f_35977_ = keyIdx;
	}

	private static void handleSwapOffhand(Minecraft mc, LocalPlayer player) {
		if (!ArtisanHeartLogic.canSwapWithBox(player)) return;
		// 可与箱互换时,消费副手交换键的点击,并请服务器执行互换。
		if (mc.f_91066_.f_92093_.m_90859_()) {
			ModNetworking.CHANNEL.sendToServer(new ArtisanBoxSwapPacket());
		}
	}

	private static void handleSlotKeys(LocalPlayer player) {
		for (int i = 0; i < ArtisanHotbarKeys.SELECT_SLOT.length; i++) {
			if (ArtisanHotbarKeys.SELECT_SLOT[i].m_90859_()) {
				// Pressing the key of the already selected slot returns to the vanilla hotbar.
				ArtisanHotbars h = ArtisanHeartLogic.getHotbars(player);
				int target = (h != null && h.getSelected() == i)
						? ArtisanHotbars.NONE
						: i;
				requestSlot(player, target);
			}
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null || mc.f_91080_ != null) return;
		if (player.m_5833_()) return; // spectators scroll their own menu
		if (!ArtisanHeartLogic.hasHeart(player)) return;

		// Scrolling up (positive delta) moves to the previous position, as in vanilla.
		double delta = event.getScrollDelta();
		// Returns without cancelling, so vanilla still receives a zero-delta event.
		if (delta == 0) return;
		int direction = delta > 0 ? -1 : 1;
		int current = ArtisanHeartLogic.currentPosition(player);
		int next = ArtisanHeartLogic.cyclePosition(player, current, direction);

		// Cancelled so vanilla does not also move its own hotbar cursor.
		event.setCanceled(true);

		if (ArtisanHotbars.isArtisanPosition(next)) {
			// Artisan positions follow the nine vanilla ones: position 10 selects artisan slot 1.
			requestSlot(player, next - ArtisanHotbars.VANILLA_SLOT_COUNT);
		} else {
			requestSlot(player, ArtisanHotbars.NONE);
			player.m_150109_().f_35977_ = next;
		}
	}

	/**
	 * Does not change the local selection; it sends a packet only when the sanitized slot differs
	 * from the current one.
	 */
	private static void requestSlot(LocalPlayer player, int requested) {
		requested = ArtisanHeartLogic.sanitizeSlot(player, requested);
		ArtisanHotbars h = ArtisanHeartLogic.getHotbars(player);
		if (h != null && h.getSelected() == requested) return;
		ModNetworking.CHANNEL.sendToServer(new ArtisanHotbarSelectPacket(requested));
	}
}

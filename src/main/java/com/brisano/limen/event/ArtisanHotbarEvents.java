package com.brisano.limen.event;

import com.brisano.limen.config.LimenCommonConfig;
import com.brisano.limen.hotbar.ArtisanHeartLogic;
import com.brisano.limen.hotbar.ArtisanHotbarSync;
import com.brisano.limen.hotbar.ArtisanHotbars;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingSwapItemsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server-side game-logic for the Artisan Hotbar system.
 *
 * <ul>
 *   <li>{@link #onPlayerTick} — every server tick: reconcile slots ↔ hearts,
 *       sync dirty state to the client.</li>
 *   <li>{@link #onDeath} — deselect on death, drop all slotted items unless
 *       they are kept.</li>
 *   <li>{@link #onSwapItems} — the hand-swap key swaps the normal hotbar with
 *       the Artisan Hotbars box.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "limen")
public final class ArtisanHotbarEvents {

    /** Re-run the heart check every this many ticks (5 ticks = 0.25 s). */
    private static final int HEART_CHECK_INTERVAL_TICKS = 5;

    private ArtisanHotbarEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both START and END phases, so acting only on END runs this once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Only server players are handled, so the client copy of the player never reconciles or
        // syncs.
        if (!(event.player instanceof ServerPlayer player)) return;
        ArtisanHotbars hotbars = ArtisanHeartLogic.getHotbars(player);
        // Players without hotbars are skipped; nothing here creates them.
        if (hotbars == null) return;

        // 1. Detach the mount if the selected vanilla slot has moved off it.
        hotbars.reconcile(player);

        // 2. Periodically deselect if the heart is gone, and write slots back to hearts.
        if (player.f_19797_ % HEART_CHECK_INTERVAL_TICKS == 0) {
            // Checked only every HEART_CHECK_INTERVAL_TICKS, so a selection can outlive its heart
            // by up to 4 ticks.
            if (hotbars.hasArtisanSelected() && !ArtisanHeartLogic.hasHeart(player)) {
                hotbars.deselect(player);
            }
            ArtisanHeartLogic.writeSlotsToHearts(player);
        }

        // 3. Push the authoritative copy to the client last so the UI reflects
        //    anything the steps above just changed.
        if (hotbars.isDirty()) {
            ArtisanHotbarSync.sync(player, hotbars);
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ArtisanHotbars hotbars = ArtisanHeartLogic.getHotbars(player);
        if (hotbars == null) return;

        // Deselecting comes before the keep check, so the selection is cleared on every death,
        // even when the items are kept.
        hotbars.deselect(player);

        boolean keepInventory = player.m_9236_().m_46469_()
                .m_46207_(GameRules.f_46133_);
        // Either the game rule read into keepInventory or the config option keeps the slotted
        // items; dropAll runs only when both are off.
        if (keepInventory || LimenCommonConfig.ARTISAN_HOTBARS_KEEP_ON_DEATH.get()) return;

        hotbars.dropAll(player);
    }

    /**
     * Intercepts the hand-swap key. When the hotbar can be swapped with the
     * box, the vanilla swap is cancelled and the hotbar is swapped with the
     * box instead; otherwise the event is left alone.
     */
    @SubscribeEvent
    public static void onSwapItems(LivingSwapItemsEvent.Hands event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!ArtisanHeartLogic.canSwapWithBox(player)) return;

        // Cancelled even if the swap below reports no change, so the vanilla hand swap never runs
        // while canSwapWithBox is true.
        event.setCanceled(true);
        if (ArtisanHeartLogic.swapHotbarWithBox(player)) {
            ArtisanHotbarSync.sync(player);
        }
    }
}

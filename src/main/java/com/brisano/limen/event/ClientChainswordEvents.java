package com.brisano.limen.event;

import com.brisano.limen.item.ChainswordItem;
import com.brisano.limen.network.ChainswordHoldPacket;
import com.brisano.limen.network.ModNetworking;
import com.brisano.limen.sound.ChainswordGrindSoundInstance;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side glue between the local hold state and the server.
 *
 * <p>We track whether the player is holding the attack key with a chainsword
 * and mirror every change to the server via {@link ChainswordHoldPacket}; the
 * server owns all the damage/heat logic from there.
 *
 * <p>We also keep what the player needs to see:
 * <ul>
 *   <li>the <b>heat meter</b>, set from the server — read by
 *       {@link ClientChainswordHeatOverlay};</li>
 *   <li><b>grinding state</b> — the looping engine sound and the grinding pose,
 *       driven by the server's grinding updates.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "limen", value = Dist.CLIENT)
public final class ClientChainswordEvents {

    /**
     * Only changes are sent, so a press and a release each cost a single packet.
     */
    private static boolean lastReportedHolding = false;

    /** Live grind heat 0.0–1.0, set from the server. */
    private static float heatProgress = 0f;

    /** Entity ids of players currently grinding. */
    private static final Set<Integer> GRINDING = ConcurrentHashMap.newKeySet();

    /** One active engine loop per grinding player. */
    private static final Map<Integer, ChainswordGrindSoundInstance> GRIND_SOUNDS =
            new ConcurrentHashMap<>();

    private ClientChainswordEvents() {}

    /** Stores the heat progress, clamped to 0.0–1.0. */
    public static void setHeatProgress(float progress) {
        heatProgress = Math.max(0f, Math.min(1f, progress));
    }

    public static float getHeatProgress() {
        return heatProgress;
    }

    /**
     * Applies a server grinding update and starts/stops the engine loop to
     * match.
     */
    public static void setGrinding(int playerId, boolean grinding) {
        if (grinding) {
            GRINDING.add(playerId);
            startGrindSound(playerId);
        } else {
            GRINDING.remove(playerId);
            stopGrindSound(playerId);
        }
    }

    /** @return {@code true} while {@code player} is in sustained grind mode. */
    public static boolean isGrinding(Player player) {
        return GRINDING.contains(player.m_19879_());
    }

    private static void startGrindSound(int playerId) {
        Minecraft mc = Minecraft.m_91087_();
        // One loop per player; a repeated grinding=true keeps the sound that is already playing.
        if (mc.f_91073_ == null || GRIND_SOUNDS.containsKey(playerId)) return;
        // If the id does not resolve to a Player in this level, no sound starts, but the id stays
        // in GRINDING.
        if (!(mc.f_91073_.m_6815_(playerId) instanceof Player player)) return;
        ChainswordGrindSoundInstance sound = new ChainswordGrindSoundInstance(player);
        GRIND_SOUNDS.put(playerId, sound);
        mc.m_91106_().m_120367_(sound);
    }

    private static void stopGrindSound(int playerId) {
        // The sound is removed from the map before it is stopped, so a later start creates a fresh
        // instance.
        ChainswordGrindSoundInstance sound = GRIND_SOUNDS.remove(playerId);
        if (sound != null) sound.requestStop();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) {
            // Left the world (or never joined) — drop any lingering engine loops.
            reportIfChanged(false);
            clearAllGrindSounds();
            return;
        }

        // All three conditions must be met; losing any one, including swapping the item away, is
        // reported as a release.
        boolean holding = mc.f_91066_.f_92096_.m_90857_()
                && mc.f_91080_ == null
                && player.m_21205_().m_41720_() instanceof ChainswordItem;
        reportIfChanged(holding);

        // The server stops sending heat once the hold ends, so reset the meter
        // locally whenever the chainsword is not being held down.
        if (!(player.m_21205_().m_41720_() instanceof ChainswordItem)
                || !holding) {
            heatProgress = 0f;
        }

        // Smoke while the chainsword is on cooldown.
        if (player.m_21205_().m_41720_() instanceof ChainswordItem
                && player.m_36335_().m_41519_(player.m_21205_().m_41720_())) {
            spawnOverheatParticles(player);
        }
    }

    private static void clearAllGrindSounds() {
        GRINDING.clear();
        GRIND_SOUNDS.values().forEach(ChainswordGrindSoundInstance::requestStop);
        GRIND_SOUNDS.clear();
    }

    private static void spawnOverheatParticles(LocalPlayer player) {
        // Throttled so the blade smokes rather than snows.
        if (player.f_19797_ % 2 != 0) return;
        // Two particles on every other tick.
        for (int i = 0; i < 2; i++) {
            double x = player.m_20185_() + (player.m_217043_().m_188500_() - 0.5) * 0.9;
            double y = player.m_20186_() + player.m_20206_() * 0.75
                    + (player.m_217043_().m_188500_() - 0.5) * 0.4;
            double z = player.m_20189_() + (player.m_217043_().m_188500_() - 0.5) * 0.9;
            player.m_9236_().m_7106_(ParticleTypes.f_123744_, x, y, z, 0, 0.02, 0);
        }
    }

    private static void reportIfChanged(boolean holding) {
        // Skips sending when the state is unchanged.
        if (holding == lastReportedHolding) return;
        lastReportedHolding = holding;
        ModNetworking.CHANNEL.sendToServer(new ChainswordHoldPacket(holding));
    }
}

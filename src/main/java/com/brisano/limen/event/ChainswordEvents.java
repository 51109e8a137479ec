package com.brisano.limen.event;

import com.brisano.limen.config.LimenCommonConfig;
import com.brisano.limen.item.ChainswordItem;
import com.brisano.limen.network.ChainswordGrindPacket;
import com.brisano.limen.network.ChainswordHeatPacket;
import com.brisano.limen.network.ModNetworking;
import com.brisano.limen.registry.ModSounds;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-authoritative behaviour for the Chainsword.
 *
 * <p>The chainsword has two modes (see {@link com.brisano.limen.item.ChainswordItem}):
 * a normal melee strike on {@code left-click}, and a sustained grinding mode
 * when the player <em>holds</em> {@code left-click}. Grinding continuously
 * chews through everything in a small radius until it overheats, which forces
 * a cool-down.
 *
 * <ul>
 *   <li>{@link #setHolding(ServerPlayer, boolean)} records whether the player is
 *       currently holding {@code left-click}, as reported by the client.</li>
 *   <li>{@link #onPlayerTick} promotes a sustained hold into grinding and
 *       applies the radius AoE damage at a fixed settlement interval.</li>
 *   <li>A dedicated overheat timer tracks grinding separately from individual
 *       settlements, so heat grows with grinding time rather than hit count.</li>
 *   <li>{@link #onAttackEntity} blocks the instant melee while overheated.</li>
 *   <li>{@link #onLivingKnockBack} scales knockback dealt by chainsword
 *       wielders.</li>
 * </ul>
 *
 * <p>Grinding bypasses the target's invulnerability frames.
 */
@Mod.EventBusSubscriber(modid = "limen")
public final class ChainswordEvents {

    /** Players currently holding {@code left-click}, as reported by the client. */
    private static final Map<UUID, Boolean> HOLDING = new ConcurrentHashMap<>();

    /** Game time the current continuous hold began; absent once released. */
    private static final Map<UUID, Long> HOLD_START = new ConcurrentHashMap<>();

    /** Game time of the last radius damage application (sustained mode). */
    private static final Map<UUID, Long> LAST_DAMAGE = new ConcurrentHashMap<>();

    /** Game time grinding crossed the hold threshold; accumulates toward overheat. */
    private static final Map<UUID, Long> GRIND_START = new ConcurrentHashMap<>();

    /** Game time until which the chainsword is force-locked out. */
    private static final Map<UUID, Long> OVERHEAT_UNTIL = new ConcurrentHashMap<>();

    private ChainswordEvents() {}

    /**
     * Records whether {@code player} is currently holding {@code left-click}.
     *
     * <p>Releasing also clears the hold and grind state and, if the player was
     * grinding, tells clients that grinding stopped.
     */
    public static void setHolding(ServerPlayer player, boolean holding) {
        // putIfAbsent keeps the first start time, so a repeated "holding" report does not restart
        // the threshold count.
        UUID id = player.m_20148_();
        if (holding) {
            HOLDING.put(id, Boolean.TRUE);
            HOLD_START.putIfAbsent(id, player.m_9236_().m_46467_());
        } else {
            HOLDING.remove(id);
            HOLD_START.remove(id);
            LAST_DAMAGE.remove(id);
            // A stop is broadcast only if grinding had started, so a click released before the
            // threshold sends nothing.
            if (GRIND_START.remove(id) != null) {
                broadcastGrinding(player, false);
            }
        }
    }

    /** Tells tracking clients whether {@code player} is grinding. */
    private static void broadcastGrinding(Player player, boolean grinding) {
        if (!(player instanceof ServerPlayer sp)) return;
        // The grinder and every tracking client get the state, so others also see the pose and
        // hear the engine loop.
        ModNetworking.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> sp),
                new ChainswordGrindPacket(sp.m_19879_(), grinding));
    }

    /** @return {@code true} if {@code player} is inside an overheat cool-down. */
    public static boolean isOverheated(Player player, long gameTime) {
        Long until = OVERHEAT_UNTIL.get(player.m_20148_());
        // Strict less-than: an overheat at tick 100 lasting 40 ticks is over at tick 140.
        return until != null && gameTime < until;
    }

    /** Blocks the instant melee swing for the whole overheat window. */
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (!(player.m_21205_().m_41720_() instanceof ChainswordItem)) return;
        if (isOverheated(player, player.m_9236_().m_46467_())) {
            event.setCanceled(true);
        }
    }

    /** Scales knockback on targets last hit by a player holding a chainsword. */
    @SubscribeEvent
    public static void onLivingKnockBack(LivingKnockBackEvent event) {
        LivingEntity target = event.getEntity();
        // Knockback is scaled by the attacker's held item when the knockback happens, not by the
        // weapon that dealt the hit.
        if (!(target.m_21188_() instanceof Player attacker)) return;
        if (!(attacker.m_21205_().m_41720_() instanceof ChainswordItem)) return;

        event.setStrength((float) (event.getStrength()
                * LimenCommonConfig.CHAINSWORD_KNOCKBACK_SCALE.get()));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        UUID id = player.m_20148_();
        long now = player.m_9236_().m_46467_();
        ItemStack weapon = player.m_21205_();

        // Switching away drops hold and grind progress but keeps OVERHEAT_UNTIL and HOLDING, so an
        // overheat survives a weapon swap.
        if (!(weapon.m_41720_() instanceof ChainswordItem)) {
            clearState(player, id);
            return;
        }

        // While overheated nothing accumulates.
        if (isOverheated(player, now)) {
            // Clearing HOLD_START means holding through the cool-down never builds toward the
            // threshold.
            LAST_DAMAGE.remove(id);
            HOLD_START.remove(id);
            return;
        }
        // Reached only once the window has ended, so this clears an expired end time.
        OVERHEAT_UNTIL.remove(id);

        // HOLDING holds only TRUE or nothing; equals() also covers the absent case.
        if (!Boolean.TRUE.equals(HOLDING.get(id))) {
            HOLD_START.remove(id);
            LAST_DAMAGE.remove(id);
            GRIND_START.remove(id);
            return;
        }

        // Sustained grinding: a held click must outlast the threshold first.
        Long startTick = HOLD_START.get(id);
        // With threshold T, a hold that starts at tick 100 first settles at tick 100 + T.
        if (startTick == null
                || now - startTick < LimenCommonConfig.CHAINSWORD_HOLD_THRESHOLD_TICKS.get()) {
            return;
        }

        int interval = LimenCommonConfig.CHAINSWORD_SUSTAINED_INTERVAL_TICKS.get();
        Long lastDamage = LAST_DAMAGE.get(id);
        // The first settlement runs at once because lastDamage is null; with interval 10 the next
        // ones fall at +10, +20 and so on.
        if (lastDamage != null && now - lastDamage < interval) return;
        LAST_DAMAGE.put(id, now);

        // Start the overheat timer and grind loop on the first settlement.
        // Heat tracks the grind window, not how often damage is re-applied.
        boolean firstSettlement = GRIND_START.putIfAbsent(id, now) == null;
        if (firstSettlement) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.CHAINSWORD_START.get(), player.m_5720_(), 0.9f, 1.0f);
            broadcastGrinding(player, true);
        }

        grind(player, weapon);

        // Send the current heat progress to the grinding player.
        if (player instanceof ServerPlayer serverPlayer) {
            // Sent before the overheat check; once triggerOverheat clears GRIND_START, progress
            // would read 0.
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new ChainswordHeatPacket(getHeatProgress(player)));
        }

        // Overheat once grinding has lasted the configured duration (less one
        // interval), even if the AoE hits nothing.
        Long grindStart = GRIND_START.get(id);
        // Example: duration 100, interval 10, grinding from tick 200. The settlement at 290 has 90
        // >= 90 elapsed and overheats, after ten settlements spanning 100 ticks.
        if (grindStart != null
                && now - grindStart >= LimenCommonConfig.CHAINSWORD_OVERHEAT_DURATION_TICKS.get()
                        - interval) {
            triggerOverheat(player, weapon, now);
        }
    }

    private static void clearState(Player player, UUID id) {
        HOLD_START.remove(id);
        LAST_DAMAGE.remove(id);
        // As on release, a stop is broadcast only if grinding had started.
        if (GRIND_START.remove(id) != null) {
            broadcastGrinding(player, false);
        }
    }

    /**
     * One grind settlement: hits every valid, living entity within the
     * configured radius, then wears the weapon a little.
     *
     * <p>Each hit resets the target's invulnerability frames and adds the
     * weapon's enchantment damage bonus; a rejected hit restores the frames and
     * stops hitting that target.
     */
    private static void grind(Player player, ItemStack weapon) {
        float damage = LimenCommonConfig.CHAINSWORD_SUSTAINED_DAMAGE.get().floatValue();
        double radius = LimenCommonConfig.CHAINSWORD_SUSTAINED_RADIUS.get();
        int hits = LimenCommonConfig.CHAINSWORD_HITS_PER_SETTLEMENT.get();

        AABB box = player.m_20191_().m_82400_(radius);
        List<LivingEntity> targets = player.m_9236_().m_6443_(LivingEntity.class, box,
                e -> e != player && e.m_6084_() && !e.m_5833_()
                        && player.m_20270_(e) <= radius);

        for (LivingEntity target : targets) {
            // Computed once per target; every hit in the loop below uses the same total.
            float total = damage + EnchantmentHelper.m_44833_(weapon, target.m_6336_());
            for (int i = 0; i < hits && target.m_6084_(); i++) {
                // Frames are zeroed so that all of the hits can land within one tick; otherwise
                // only the first would count.
                int previousInvulnerable = target.f_19802_;
                target.f_19802_ = 0;
                DamageSource source = player.m_269291_().m_269075_(player);
                boolean damaged = target.m_6469_(source, total);
                if (damaged) {
                    EnchantmentHelper.m_44823_(target, player);
                    EnchantmentHelper.m_44896_(player, target);
                } else {
                    // A rejected hit puts the frames back, so grinding leaves no changed state on
                    // a target it could not damage.
                    target.f_19802_ = previousInvulnerable;
                    break;
                }
            }
        }

        // One durability per settlement.
        weapon.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
        player.m_36399_(0.05f);
    }

    /** Engages the post-overheat cool-down: no attack during the window. */
    private static void triggerOverheat(Player player, ItemStack weapon, long now) {
        UUID id = player.m_20148_();
        int overheatTicks = LimenCommonConfig.CHAINSWORD_OVERHEAT_TICKS.get();

        // Example: overheat at tick 290 with 60 ticks means a lock-out until tick 350.
        OVERHEAT_UNTIL.put(id, now + overheatTicks);
        GRIND_START.remove(id);
        LAST_DAMAGE.remove(id);
        HOLD_START.remove(id);
        broadcastGrinding(player, false);

        weapon.m_41622_(LimenCommonConfig.CHAINSWORD_OVERHEAT_DURABILITY_COST.get(), player,
                p -> p.m_21166_(EquipmentSlot.MAINHAND));
        // The item gets a cooldown of the same length, which the client reads to show smoke.
        player.m_36335_().m_41524_(weapon.m_41720_(), overheatTicks);

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.CHAINSWORD_OVERHEAT.get(), player.m_5720_(), 1.0f, 1.0f);
    }

    /** Current grind progress 0.0–1.0, measured only while actively grinding. */
    public static float getHeatProgress(Player player) {
        Long grindStart = GRIND_START.get(player.m_20148_());
        int max = LimenCommonConfig.CHAINSWORD_OVERHEAT_DURATION_TICKS.get();
        // The max <= 0 guard avoids dividing by zero when the duration is configured as zero.
        if (grindStart == null || max <= 0) return 0f;
        long elapsed = player.m_9236_().m_46467_() - grindStart;
        // Example: 45 ticks into a 100-tick duration gives 0.45; the result is capped at 1.
        return Math.min(1f, (float) elapsed / max);
    }
}

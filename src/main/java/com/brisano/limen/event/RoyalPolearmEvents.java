/*
 * Replaces the normal attack of ModItems.ROYAL_POLEARM with a line stab, and adds a moving charge
 * while the item is in use. Both paths find targets through findPolearmTargets and act on every
 * match, nearest first. That search sweeps two 4.5-block lines ahead of the player, one from the
 * eyes and one from the torso. The charge starts only after 10 ticks of use and only while moving
 * forward, and its damage scales with speed. Each target is rate-limited through hit ticks kept in
 * the player's persistent data under "LimenRoyalPolearm", which is removed on any tick the item is
 * not in use.
 */
package com.brisano.limen.event;

import com.brisano.limen.registry.ModItems;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "limen")
public final class RoyalPolearmEvents {
    private static final String ROYAL_POLEARM_TAG = "LimenRoyalPolearm";
    private static final String CHARGE_START_TICK = "ChargeStartTick";
    private static final String CHARGE_HIT_TIMES = "ChargeHitTimes";
    private static final String FEEDBACK_UNTIL_TICK = "FeedbackUntilTick";
    /**
     * Both start distances are 0, so each sweep line begins at the player's own eye or torso
     * point.
     */
    private static final double ATTACK_START_DISTANCE = 0.0D;
    private static final double CHARGE_ATTACK_START_DISTANCE = 0.0D;
    private static final double ATTACK_END_DISTANCE = 4.5D;
    private static final double STAB_BOX_EXPANSION = 0.25D;
    private static final double CHARGE_BOX_EXPANSION = 0.125D;
    private static final double TICKS_PER_SECOND = 20.0D;
    /**
     * Blocks per tick along the look direction; at or below this the charge does nothing.
     */
    private static final double MIN_CHARGE_FORWARD_SPEED = 0.02D;
    /**
     * Half-width of each sample box; with 8 steps over 4.5 blocks the samples are 0.5625 apart,
     * less than the 1.1 box width, so consecutive boxes overlap and leave no gap along the line.
     */
    private static final double POLEARM_SWEEP_RADIUS = 0.55D;
    private static final int POLEARM_SWEEP_STEPS = 8;
    private static final int CHARGE_PREP_TICKS = 10;
    private static final int CHARGE_FEEDBACK_TICKS = 12;
    private static final int CHARGE_REHIT_TICKS = 5;
    /**
     * Attacker forward speed, in blocks per tick, above which a charge hit also knocks the target
     * back.
     */
    private static final double CHARGE_KNOCKBACK_SPEED = 0.255D;
    /**
     * 7.5 / 20 = 0.375 blocks per tick of relative speed needed before m_8127_ is called on the
     * target.
     */
    private static final double CHARGE_DISMOUNT_SPEED = 7.5D / TICKS_PER_SECOND;
    private static final float CHARGE_KNOCKBACK_STRENGTH = 1.15F;
    /**
     * Base stab damage before the enchantment bonus from getStabDamage, e.g. 9 + 2.5 = 11.5.
     */
    private static final float STAB_DAMAGE = 9.0F;

    private RoyalPolearmEvents() {
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) {
            return;
        }

        ItemStack stack = player.m_21205_();
        if (!stack.m_150930_(ModItems.ROYAL_POLEARM.get())) {
            return;
        }

        // Cancelled before the checks below, so with this item held the vanilla attack never runs,
        // even when no stab follows.
        event.setCanceled(true);
        // No stab while the item is in use, during a charge, or unless the attack strength is
        // full (1.0).
        if (player.m_6117_() || player.m_36403_(0.5f) < 1.0f) {
            return;
        }

        // Targets come back sorted nearest first, and every one is stabbed, so the stab passes
        // through the whole line rather than stopping at the first entity.
        List<LivingEntity> targets = findPolearmTargets(
                player,
                ATTACK_START_DISTANCE,
                ATTACK_END_DISTANCE,
                STAB_BOX_EXPANSION
        );
        if (targets.isEmpty()) {
            return;
        }

        for (LivingEntity target : targets) {
            // The stat is counted once for each target whose hurt call succeeded.
            if (applyStabHit(player, target, stack) && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_36246_(Stats.f_12982_.m_12902_(ModItems.ROYAL_POLEARM.get()));
            }
        }

        // These follow-up calls and the sound run once per stab whenever any target was found,
        // even if every hurt call failed.
        player.m_36334_();
        player.m_36399_(0.1F);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12514_, SoundSource.PLAYERS, 0.7f, 1.15f);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        if (player.m_9236_().f_46443_) {
            return;
        }

        // Any tick without the polearm in use drops the whole charge state, so each new use
        // restarts the prep delay and forgets per-target hit times.
        if (!player.m_6117_() || !player.m_21211_().m_150930_(ModItems.ROYAL_POLEARM.get())) {
            clearChargeState(player);
            return;
        }

        ItemStack stack = player.m_21211_();
        CompoundTag chargeTag = getChargeTag(player);
        long now = player.m_9236_().m_46467_();
        // Only the first tick of a use records the start.
        if (!chargeTag.m_128441_(CHARGE_START_TICK)) {
            chargeTag.m_128356_(CHARGE_START_TICK, now);
        }

        /*
         * Delay the forward charge briefly after the player starts using the
         * polearm.
         */
        int chargeTicks = (int) (now - chargeTag.m_128454_(CHARGE_START_TICK));
        // E.g. a use started at tick 200 returns here on ticks 200 to 209, and the charge can
        // first hit at 210.
        if (chargeTicks < CHARGE_PREP_TICKS) {
            return;
        }

        // Dot product of motion with the normalized look; moving sideways or backwards gives 0 or
        // less, so only forward movement above 0.02 counts.
        double forwardSpeed = player.m_20184_().m_82526_(player.m_20154_().m_82541_());
        if (forwardSpeed <= MIN_CHARGE_FORWARD_SPEED) {
            return;
        }

        List<LivingEntity> targets = findPolearmTargets(
                player,
                CHARGE_ATTACK_START_DISTANCE,
                ATTACK_END_DISTANCE,
                CHARGE_BOX_EXPANSION
        );
        if (targets.isEmpty()) {
            return;
        }

        boolean hitAny = false;
        // There is no early exit: every target in the line is tried, and the sound and stat below
        // happen at most once per tick.
        for (LivingEntity target : targets) {
            if (applyChargeHit(player, target, stack, now)) {
                hitAny = true;
            }
        }

        if (!hitAny) {
            return;
        }

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12314_, player.m_5720_(), 0.9f, 0.95f);
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(ModItems.ROYAL_POLEARM.get()));
        }
    }

    private static boolean applyStabHit(Player player, LivingEntity target, ItemStack stack) {
        float damage = getStabDamage(player, target);
        if (!hurtWithPolearm(player, target, damage)) {
            return false;
        }

        // m_41622_ is reached only after a successful hurt call.
        stack.m_41622_(1, player, living -> living.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    /**
     * Damage uses the larger of the attacker's forward speed and the closing speed along the look,
     * times 20; e.g. 0.3 blocks per tick gives 6.0 before m_14165_, with a floor of 1.
     */
    private static boolean applyChargeHit(Player player, LivingEntity target, ItemStack stack, long now) {
        if (!canChargeHit(player, target, now)) {
            return false;
        }

        Vec3 look = player.m_20154_().m_82541_();
        double attackerSpeed = player.m_20184_().m_82526_(look);
        // Subtracting the target's motion means a target moving toward the player raises the
        // speed, e.g. 0.3 forward against 0.2 toward gives 0.5, or 10.0 after the factor of 20.
        double relativeSpeed = Math.abs(player.m_20184_().m_82546_(target.m_20184_()).m_82526_(look));
        float damage = Math.max(
                1.0F,
                Mth.m_14165_(Math.max(attackerSpeed, relativeSpeed) * TICKS_PER_SECOND)
        );
        boolean harmed = hurtWithPolearm(player, target, damage);

        if (attackerSpeed > CHARGE_KNOCKBACK_SPEED) {
            Vec3 horizontalLook = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
            // Looking straight up or down leaves almost no horizontal part; skipping that case
            // avoids normalizing a near-zero vector.
            if (horizontalLook.m_82556_() > 1.0E-6D) {
                horizontalLook = horizontalLook.m_82541_();
                target.m_147240_(CHARGE_KNOCKBACK_STRENGTH, -horizontalLook.f_82479_, -horizontalLook.f_82481_);
            }
        }

        if (relativeSpeed > CHARGE_DISMOUNT_SPEED) {
            target.m_8127_();
        }

        // The hit tick is recorded and m_41622_ still runs when harmed is false, so contact that
        // does no harm still starts the 5-tick cooldown.
        markChargeHit(player, target, now);
        stack.m_41622_(1, player, living -> living.m_21190_(player.m_7655_()));
        // Counts as a hit if any of the three outcomes happened, which decides whether the caller
        // plays the sound and counts the stat.
        return harmed || attackerSpeed > CHARGE_KNOCKBACK_SPEED || relativeSpeed > CHARGE_DISMOUNT_SPEED;
    }

    private static float getStabDamage(Player player, LivingEntity target) {
        // The bonus is read from the main-hand stack against the target's m_6336_ value.
        float enchantmentDamage = EnchantmentHelper.m_44833_(player.m_21205_(), target.m_6336_());
        return STAB_DAMAGE + enchantmentDamage;
    }

    /**
     * The enchantment post-hit calls run only when m_6469_ accepted the damage; a false return
     * lets callers skip their own follow-up.
     */
    private static boolean hurtWithPolearm(Player player, LivingEntity target, float damage) {
        DamageSource damageSource = player.m_269291_().m_269075_(player);
        if (!target.m_6469_(damageSource, damage)) {
            return false;
        }

        EnchantmentHelper.m_44823_(target, player);
        EnchantmentHelper.m_44896_(player, target);
        return true;
    }

    private static List<LivingEntity> findPolearmTargets(Player player, double startDistance,
                                                         double endDistance, double boxExpansion) {
        Vec3 eyePosition = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        // Sweep along an eye-level line and a lower torso line.
        Vec3 eyeStart = eyePosition.m_82549_(look.m_82490_(startDistance));
        Vec3 eyeEnd = eyePosition.m_82549_(look.m_82490_(endDistance));
        // The torso line starts 55% of the player's height above its position, e.g. 0.99 for a
        // height of 1.8.
        Vec3 bodyPosition = player.m_20182_()
                .m_82520_(0.0D, player.m_20206_() * 0.55D, 0.0D);
        Vec3 bodyStart = bodyPosition.m_82549_(look.m_82490_(startDistance));
        Vec3 bodyEnd = bodyPosition.m_82549_(look.m_82490_(endDistance));
        // Broad search box; the swept-volume test below does the precise filtering.
        AABB searchBox = new AABB(eyeStart, eyeEnd)
                .m_82367_(new AABB(bodyStart, bodyEnd))
                .m_82400_(1.5D);

        // The filter keeps entities that pass m_6084_, are not the player, are not excluded by
        // m_5833_ and lie in front of the player; the line test follows.
        List<LivingEntity> targets = new ArrayList<>(player.m_9236_().m_6443_(
                LivingEntity.class,
                searchBox,
                living -> living.m_6084_()
                        && living != player
                        && !living.m_5833_()
                        && isInFront(player, living, look)
        ));

        // Sorting before removeIf keeps the survivors nearest first, since removeIf preserves the
        // order of the rest.
        targets.sort(Comparator.comparingDouble(player::m_20280_));
        targets.removeIf(target -> !intersectsPolearmLine(
                target,
                eyeStart,
                eyeEnd,
                bodyStart,
                bodyEnd,
                boxExpansion
        ));
        return targets;
    }

    private static boolean intersectsPolearmLine(LivingEntity target, Vec3 eyeStart, Vec3 eyeEnd,
                                                 Vec3 bodyStart, Vec3 bodyEnd,
                                                 double boxExpansion) {
        // The target box is grown by boxExpansion (0.25 for a stab, 0.125 for a charge) and
        // stretched by the target's m_20184_ motion vector.
        AABB attackBox = target.m_20191_()
                .m_82400_(boxExpansion)
                .m_82369_(target.m_20184_());
        // Touching either line is enough.
        return intersectsSweptPolearmVolume(attackBox, eyeStart, eyeEnd)
                || intersectsSweptPolearmVolume(attackBox, bodyStart, bodyEnd);
    }

    private static boolean intersectsSweptPolearmVolume(AABB targetBox, Vec3 start, Vec3 end) {
        // Splits the line into 8 equal steps and tests 9 points with both ends included; a
        // 4.5-block line puts a point every 0.5625.
        Vec3 step = end.m_82546_(start).m_82490_(1.0D / POLEARM_SWEEP_STEPS);
        for (int i = 0; i <= POLEARM_SWEEP_STEPS; i++) {
            Vec3 point = start.m_82549_(step.m_82490_(i));
            AABB sweepBox = new AABB(
                    point.f_82479_ - POLEARM_SWEEP_RADIUS,
                    point.f_82480_ - POLEARM_SWEEP_RADIUS,
                    point.f_82481_ - POLEARM_SWEEP_RADIUS,
                    point.f_82479_ + POLEARM_SWEEP_RADIUS,
                    point.f_82480_ + POLEARM_SWEEP_RADIUS,
                    point.f_82481_ + POLEARM_SWEEP_RADIUS
            );
            if (targetBox.m_82381_(sweepBox)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInFront(Player player, Entity target, Vec3 look) {
        // Measured from the eyes to the centre of the target's box; a target centred at the eyes
        // counts as in front.
        Vec3 toTarget = target.m_20191_().m_82399_().m_82546_(player.m_146892_());
        if (toTarget.m_82556_() < 1.0E-6D) {
            return true;
        }
        // A dot product above 0.1 means within roughly 84 degrees of the look direction.
        return look.m_82526_(toTarget.m_82541_()) > 0.1D;
    }

    private static CompoundTag getChargeTag(Player player) {
        CompoundTag root = player.getPersistentData();
        CompoundTag tag = root.m_128469_(ROYAL_POLEARM_TAG);
        // The compound is stored in the root only when the key is absent, so writes to the
        // returned tag are kept under ROYAL_POLEARM_TAG.
        if (!root.m_128441_(ROYAL_POLEARM_TAG)) {
            root.m_128365_(ROYAL_POLEARM_TAG, tag);
        }
        return tag;
    }

    private static void clearChargeState(Player player) {
        player.getPersistentData().m_128473_(ROYAL_POLEARM_TAG);
    }

    private static boolean canChargeHit(Player player, LivingEntity target, long now) {
        CompoundTag hitTimes = getChargeTag(player).m_128469_(CHARGE_HIT_TIMES);
        // Hit times are keyed by the target's UUID string; each target can be charge-hit at most
        // once per 5 ticks.
        if (!hitTimes.m_128441_(target.m_20149_())) {
            return true;
        }

        long lastHitTick = hitTimes.m_128454_(target.m_20149_());
        // E.g. with a last hit at 300, tick 304 gives 4 and is refused, while tick 305 gives 5 and
        // is allowed.
        return now - lastHitTick >= CHARGE_REHIT_TICKS;
    }

    private static void markChargeHit(Player player, LivingEntity target, long now) {
        CompoundTag chargeTag = getChargeTag(player);
        CompoundTag hitTimes = chargeTag.m_128469_(CHARGE_HIT_TIMES);
        hitTimes.m_128356_(target.m_20149_(), now);
        // Put back into the charge tag so that a newly made hit-times compound is kept.
        chargeTag.m_128365_(CHARGE_HIT_TIMES, hitTimes);
        // The feedback end tick is set 12 ticks after the latest charge hit.
        chargeTag.m_128356_(FEEDBACK_UNTIL_TICK, now + CHARGE_FEEDBACK_TICKS);
    }

}

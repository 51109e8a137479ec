/*
 * A flying hostile mob that locks onto a nearby player, circles them and periodically applies an
 * effect to them. When it has no lock, it hovers, approaches players it sees farther out, or flies
 * to autonomous spider remains to revive the spider. Each tick where f_46443_ is false runs
 * updateLocking. That call drops a lock that is stale or out of range and acquires the nearest
 * visible eligible player within lock distance, then steers the orbit and applies the effect on a
 * cooldown. lockedPlayerId is the shared state: every goal checks it and stands down while it is
 * set, so locking owns movement and looking.
 */
package com.brisano.limen.entity.monster;

import com.brisano.limen.api.tag.LimenEntityTypeTags;
import com.brisano.limen.config.LimenCommonConfig;
import com.brisano.limen.registry.ModBlocks;
import com.brisano.limen.registry.ModEntities;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PamaDetectorEntity extends FlyingMob implements Enemy, GeoEntity {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.pama_detector.idle");
    private static final RawAnimation FLY = RawAnimation.begin().thenLoop("animation.pama_detector.fly");
    /**
     * Radians subtracted from the detector's current angle around the player to pick the next
     * orbit point.
     */
    private static final double ORBIT_LEAD_ANGLE = 0.8;
    /**
     * Height above the player's Y, shared by the orbit and the approach goal so both aim at the
     * same level.
     */
    private static final double ORBIT_HEIGHT = 1.6;

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    @Nullable
    private UUID lockedPlayerId;
    /**
     * Uses the configured value only as a starting point; tryAcquireLock zeroes it on every new
     * lock so the first application is immediate.
     */
    private int glowingCooldownTicks = LimenCommonConfig.PAMA_DETECTOR_LOCK_COOLDOWN_TICKS.get();

    public PamaDetectorEntity(EntityType<? extends FlyingMob> entityType, Level level) {
        super(entityType, level);
        this.f_21342_ = new FlyingMoveControl(this, 10, true);
        // A malus of -1 makes both fire path types unusable for pathfinding.
        this.m_21441_(BlockPathTypes.DANGER_FIRE, -1.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, -1.0F);
    }

    /**
     * Follow range comes from config and is read back by getDetectionRange, so the approach search
     * radius follows the attribute rather than the config directly.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return FlyingMob.m_21552_()
                .m_22268_(Attributes.f_22276_, LimenCommonConfig.PAMA_DETECTOR_HEALTH.get())
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22280_, 0.35)
                .m_22268_(Attributes.f_22277_, LimenCommonConfig.PAMA_DETECTOR_FOLLOW_RANGE.get())
                .m_22268_(Attributes.f_22278_, 0.15);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
        navigation.m_26440_(false);
        navigation.m_7008_(true);
        navigation.m_26443_(true);
        return navigation;
    }

    @Override
    protected void m_8099_() {
        // A lower number runs first: the MOVE-flagged goals rank revive, then approach, then
        // hover, so remains nearby win over approaching a player.
        this.f_21345_.m_25352_(4, new ReviveAutonomousSpiderGoal(this));
        this.f_21345_.m_25352_(5, new ApproachDetectedPlayerGoal(this));
        this.f_21345_.m_25352_(6, new HoverAroundGoal(this));
        this.f_21345_.m_25352_(7, new IdleLookAtPlayerGoal(this));
        this.f_21345_.m_25352_(8, new IdleLookAroundGoal(this));
        // The only target-selection goal; it reacts to the last attacker and never to players
        // merely seen.
        this.f_21346_.m_25352_(1, new RedstoneMachineHurtByTargetGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.m_20242_(true);

        // Lock state changes only on the server.
        if (!this.m_9236_().f_46443_) {
            this.updateLocking();
        }
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    public int m_8085_() {
        return 180;
    }

    @Override
    public int m_8132_() {
        return 90;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "flight", 5, state -> {
            if (state.isMoving()) {
                return state.setAndContinue(FLY);
            }
            return state.setAndContinue(IDLE);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    @Nullable
    private Player getLockedPlayer() {
        if (this.lockedPlayerId == null) {
            return null;
        }

        Player player = this.m_9236_().m_46003_(this.lockedPlayerId);
        if (player == null || !player.m_6084_()) {
            this.lockedPlayerId = null;
            return null;
        }

        return player;
    }

    /**
     * Runs in a fixed order: validate, drop if out of range, then try to acquire in the same tick.
     * A player who walks out of range can therefore be replaced by another eligible player without
     * a gap tick. Looking, orbiting and the effect run only while a player is held.
     */
    private void updateLocking() {
        Player lockedPlayer = this.getLockedPlayer();

        if (lockedPlayer != null && !this.isWithinLockRange(lockedPlayer)) {
            this.releaseLock();
            lockedPlayer = null;
        }

        if (lockedPlayer == null) {
            lockedPlayer = this.tryAcquireLock();
        }

        if (lockedPlayer == null) {
            return;
        }

        this.m_21563_().m_24960_(lockedPlayer, 30.0F, 30.0F);
        this.orbitLockedPlayer(lockedPlayer);
        this.applyGlowingWhenReady(lockedPlayer);
    }

    @Nullable
    private Player tryAcquireLock() {
        double lockDistance = this.getLockActivateDistance();
        // The box is grown by the lock distance, and isWithinLockRange trims its corners.
        // Candidates must pass m_6084_, fail m_5833_ and m_7500_, and pass m_142582_; the nearest
        // by squared distance wins.
        Player candidate = this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82400_(lockDistance), player -> player.m_6084_() && !player.m_5833_() && !player.m_7500_())
                .stream()
                .filter(this::isWithinLockRange)
                .filter(this::m_142582_)
                .min(Comparator.comparingDouble(this::m_20280_))
                .orElse(null);

        if (candidate == null) {
            return null;
        }

        this.lockedPlayerId = candidate.m_20148_();
        // Zeroing the cooldown makes applyGlowingWhenReady act on this same tick.
        this.glowingCooldownTicks = 0;
        return candidate;
    }

    private boolean isWithinLockRange(Player player) {
        double lockDistance = this.getLockActivateDistance();
        return this.m_20280_(player) <= lockDistance * lockDistance;
    }

    private void releaseLock() {
        this.lockedPlayerId = null;
    }

    @Nullable
    private Player findApproachTarget() {
        double range = this.getDetectionRange();
        return this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82400_(range), player -> player.m_6084_() && !player.m_5833_() && !player.m_7500_())
                .stream()
                .filter(this::m_142582_)
                .min(Comparator.comparingDouble(this::m_20280_))
                .orElse(null);
    }

    /**
     * Recomputed every tick from the detector's angle around the player, so it steers toward
     * decreasing angles and keeps circling. Example with radius 4: a detector due east has angle
     * 0, its lead angle is -0.8, and the target lies at offset (4·cos(-0.8), 4·sin(-0.8)) ≈ (2.79,
     * -2.87), raised by 1.6 above the player.
     */
    private void orbitLockedPlayer(Player player) {
        double radius = LimenCommonConfig.PAMA_DETECTOR_LOCK_RADIUS.get();
        double dx = this.m_20185_() - player.m_20185_();
        double dz = this.m_20189_() - player.m_20189_();
        double currentAngle = Math.atan2(dz, dx);
        // Aim a bit ahead on the circle so the detector keeps circling the player
        double leadAngle = currentAngle - ORBIT_LEAD_ANGLE;
        double targetX = player.m_20185_() + Math.cos(leadAngle) * radius;
        double targetZ = player.m_20189_() + Math.sin(leadAngle) * radius;
        double targetY = player.m_20186_() + ORBIT_HEIGHT;
        this.m_21566_().m_6849_(targetX, targetY, targetZ, LimenCommonConfig.PAMA_DETECTOR_LOCK_SPEED.get());
    }

    /**
     * Counts down only while a lock is held, since updateLocking is the sole caller. With cooldown
     * 100, the tick at 0 acts and sets 100, and the next 100 ticks just count down, so attempts
     * come every 101 ticks. If the player already has the effect, only the cooldown restarts and
     * the existing instance is left alone.
     */
    private void applyGlowingWhenReady(Player player) {
        if (this.glowingCooldownTicks > 0) {
            this.glowingCooldownTicks--;
            return;
        }

        if (player.m_21023_(MobEffects.f_19619_)) {
            this.glowingCooldownTicks = LimenCommonConfig.PAMA_DETECTOR_LOCK_COOLDOWN_TICKS.get();
            return;
        }

        player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, LimenCommonConfig.PAMA_DETECTOR_GLOWING_TICKS.get(), 0, false, true));
        this.glowingCooldownTicks = LimenCommonConfig.PAMA_DETECTOR_LOCK_COOLDOWN_TICKS.get();
    }

    private double getLockActivateDistance() {
        return LimenCommonConfig.PAMA_DETECTOR_LOCK_ACTIVATE_DISTANCE.get();
    }

    private double getDetectionRange() {
        // Reads the follow range attribute, which createAttributes sets from
        // PAMA_DETECTOR_FOLLOW_RANGE.
        return this.m_21133_(Attributes.f_22277_);
    }

    @Nullable
    private BlockPos findNearestSpiderRemains(int range) {
        BlockPos center = this.m_20183_();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        BlockPos nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        for (int x = center.m_123341_() - range; x <= center.m_123341_() + range; x++) {
            for (int y = center.m_123342_() - range; y <= center.m_123342_() + range; y++) {
                for (int z = center.m_123343_() - range; z <= center.m_123343_() + range; z++) {
                    cursor.m_122178_(x, y, z);
                    if (!this.m_9236_().m_8055_(cursor).m_60713_(ModBlocks.AUTONOMOUS_SPIDER_REMAINS.get())) {
                        continue;
                    }

                    double distance = cursor.m_203193_(this.m_20182_());
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearest = cursor.m_7949_();
                    }
                }
            }
        }

        return nearest;
    }

    private void reviveAutonomousSpiderAt(BlockPos remainsPos) {
        // Checks the block again because the goal may call this after the remains have already
        // changed.
        if (this.m_9236_().f_46443_ || !this.m_9236_().m_8055_(remainsPos).m_60713_(ModBlocks.AUTONOMOUS_SPIDER_REMAINS.get())) {
            return;
        }

        // The block is removed before the spider is created.
        this.m_9236_().m_7471_(remainsPos, false);
        AutonomousSpiderEntity spider = ModEntities.AUTONOMOUS_SPIDER.get().m_20615_(this.m_9236_());
        if (spider == null) {
            return;
        }

        // Spawns at the block's horizontal centre and bottom Y, taking the detector's own
        // rotation.
        spider.m_7678_(remainsPos.m_123341_() + 0.5, remainsPos.m_123342_(), remainsPos.m_123343_() + 0.5, this.m_146908_(), this.m_146909_());
        // Starts the spider at half of what m_21233_ returns; 40 would give 20.
        spider.m_21153_(spider.m_21233_() * 0.5F);
        this.m_9236_().m_7967_(spider);
        // Called on the detector itself after the spawn, so each revive is the detector's final
        // action.
        this.m_146870_();
    }

    private static boolean isRedstoneMachine(LivingEntity entity) {
        return entity.m_6095_().m_204039_(LimenEntityTypeTags.REDSTONE_MACHINES);
    }

    private static class ReviveAutonomousSpiderGoal extends Goal {
        /**
         * Scans a 21-block cube centred on the detector.
         */
        private static final int SEARCH_RANGE = 10;
        /**
         * Arrival is a squared distance of 1.0 to the block centre, so the detector must come
         * within one block.
         */
        private static final double ARRIVAL_DISTANCE_SQR = 1.0;

        private final PamaDetectorEntity detector;
        @Nullable
        private BlockPos targetPos;

        ReviveAutonomousSpiderGoal(PamaDetectorEntity detector) {
            this.detector = detector;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Reviving happens only while unlocked. Locking drives movement through
            // orbitLockedPlayer instead.
            if (this.detector.lockedPlayerId != null) {
                return false;
            }

            this.targetPos = this.detector.findNearestSpiderRemains(SEARCH_RANGE);
            return this.targetPos != null;
        }

        @Override
        public boolean m_8045_() {
            // Ends on a lock, or as soon as the remains are gone, whether this goal removed them or
            // something else did.
            return this.detector.lockedPlayerId == null && this.targetPos != null && this.detector.m_9236_().m_8055_(this.targetPos).m_60713_(ModBlocks.AUTONOMOUS_SPIDER_REMAINS.get());
        }

        @Override
        public void m_8037_() {
            if (this.targetPos == null) {
                return;
            }

            Vec3 targetCenter = Vec3.m_82512_(this.targetPos);
            this.detector.m_21563_().m_24950_(targetCenter.f_82479_, targetCenter.f_82480_, targetCenter.f_82481_, 30.0F, 30.0F);
            // Aims 0.1 above the centre, while the arrival check uses the centre itself, so
            // hovering at the aim point still counts as arrived.
            this.detector.m_21566_().m_6849_(targetCenter.f_82479_, targetCenter.f_82480_ + 0.1, targetCenter.f_82481_, 1.0D);

            if (this.detector.m_20182_().m_82557_(targetCenter) <= ARRIVAL_DISTANCE_SQR) {
                this.detector.reviveAutonomousSpiderAt(this.targetPos);
            }
        }

        @Override
        public void m_8041_() {
            this.targetPos = null;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }
    }

    /**
     * Has no flags set, so it does not compete with the movement goals for MOVE or LOOK.
     */
    private static class RedstoneMachineHurtByTargetGoal extends Goal {
        private final PamaDetectorEntity detector;
        @Nullable
        private LivingEntity attacker;

        RedstoneMachineHurtByTargetGoal(PamaDetectorEntity detector) {
            this.detector = detector;
        }

        @Override
        public boolean m_8036_() {
            LivingEntity lastAttacker = this.detector.m_21188_();
            // Last attackers with the REDSTONE_MACHINES tag are ignored, so those machines never
            // become the detector's target.
            if (lastAttacker == null || !lastAttacker.m_6084_() || isRedstoneMachine(lastAttacker)) {
                return false;
            }

            this.attacker = lastAttacker;
            return true;
        }

        @Override
        public void m_8056_() {
            if (this.attacker != null) {
                this.detector.m_6710_(this.attacker);
            }
        }
    }

    /**
     * Runs whenever no lock is held and yields as soon as one is set, sitting below revive and
     * approach in priority.
     */
    private static class HoverAroundGoal extends Goal {
        private final PamaDetectorEntity detector;
        private double wantedX;
        private double wantedY;
        private double wantedZ;
        private int repathCooldown;

        HoverAroundGoal(PamaDetectorEntity detector) {
            this.detector = detector;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            return this.detector.lockedPlayerId == null;
        }

        @Override
        public boolean m_8045_() {
            return this.detector.lockedPlayerId == null;
        }

        @Override
        public void m_8056_() {
            this.pickNewTarget();
        }

        @Override
        public void m_8037_() {
            this.detector.m_21566_().m_6849_(this.wantedX, this.wantedY, this.wantedZ, LimenCommonConfig.PAMA_DETECTOR_IDLE_SPEED.get());
            double distanceSq = this.detector.m_20182_().m_82531_(this.wantedX, this.wantedY, this.wantedZ);
            if (this.repathCooldown > 0) {
                this.repathCooldown--;
            }

            // Picks a new point when within √2 ≈ 1.41 blocks of the current one, or when
            // repathCooldown runs out, whichever comes first.
            if (distanceSq < 2.0 || this.repathCooldown <= 0) {
                this.pickNewTarget();
            }
        }

        private void pickNewTarget() {
            // The heading covers the full circle. The offsets are drawn uniformly over 3.0..8.0
            // horizontally and -3.0..4.0 vertically, so the detector drifts upward on average.
            double heading = this.detector.m_217043_().m_188500_() * (Math.PI * 2D);
            double distance = Mth.m_216263_(this.detector.m_217043_(), 3.0, 8.0);
            this.wantedX = this.detector.m_20185_() + Math.cos(heading) * distance;
            this.wantedZ = this.detector.m_20189_() + Math.sin(heading) * distance;
            this.wantedY = this.detector.m_20186_() + Mth.m_216263_(this.detector.m_217043_(), -3.0, 4.0);
            // Gives 40 to 79 ticks before a forced repick, so a point that cannot be reached is
            // abandoned within four seconds of ticks.
            this.repathCooldown = 40 + this.detector.m_217043_().m_188503_(40);
        }
    }

    private static class ApproachDetectedPlayerGoal extends Goal {
        private final PamaDetectorEntity detector;
        @Nullable
        private Player target;

        ApproachDetectedPlayerGoal(PamaDetectorEntity detector) {
            this.detector = detector;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (this.detector.lockedPlayerId != null) {
                return false;
            }

            this.target = this.detector.findApproachTarget();
            // Starts only for a player outside lock range, so it hands over to updateLocking once
            // the player comes close enough.
            return this.target != null && !this.detector.isWithinLockRange(this.target);
        }

        @Override
        public boolean m_8045_() {
            // Also stops when sight is lost, unlike the start check, which already required sight
            // through findApproachTarget.
            return this.detector.lockedPlayerId == null
                    && this.target != null
                    && this.target.m_6084_()
                    && !this.detector.isWithinLockRange(this.target)
                    && this.detector.m_142582_(this.target);
        }

        @Override
        public void m_8037_() {
            if (this.target == null) {
                return;
            }

            // Flies straight at the point ORBIT_HEIGHT above the player at lock speed, matching
            // the height the orbit will later use.
            double targetY = this.target.m_20186_() + PamaDetectorEntity.ORBIT_HEIGHT;
            this.detector.m_21566_().m_6849_(this.target.m_20185_(), targetY, this.target.m_20189_(), LimenCommonConfig.PAMA_DETECTOR_LOCK_SPEED.get());
        }

        @Override
        public void m_8041_() {
            this.target = null;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }
    }

    /**
     * Looks at players within 12 blocks only while unlocked; during a lock, updateLocking drives
     * the look control instead.
     */
    private static class IdleLookAtPlayerGoal extends LookAtPlayerGoal {
        private final PamaDetectorEntity detector;

        IdleLookAtPlayerGoal(PamaDetectorEntity detector) {
            super(detector, Player.class, 12.0F);
            this.detector = detector;
        }

        @Override
        public boolean m_8036_() {
            return this.detector.lockedPlayerId == null && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return this.detector.lockedPlayerId == null && super.m_8045_();
        }
    }

    /**
     * Gated the same way as the look-at goal, so random looking never overrides the lock's look
     * target.
     */
    private static class IdleLookAroundGoal extends RandomLookAroundGoal {
        private final PamaDetectorEntity detector;

        IdleLookAroundGoal(PamaDetectorEntity detector) {
            super(detector);
            this.detector = detector;
        }

        @Override
        public boolean m_8036_() {
            return this.detector.lockedPlayerId == null && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return this.detector.lockedPlayerId == null && super.m_8045_();
        }
    }
}

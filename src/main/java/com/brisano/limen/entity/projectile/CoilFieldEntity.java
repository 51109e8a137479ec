/*
 * A gravity-free entity that lives for LIFETIME_TICKS ticks and damages living entities within
 * EFFECT_RADIUS of its position. Each tick it zeroes its velocity and follows its anchor (looked
 * up by UUID, on the server only) if it has one. Then the client spawns particles, the server runs
 * the damage cooldown, and both sides count down the lifetime. Remaining ticks, cooldown and
 * anchor UUID are saved and loaded, so a reloaded field resumes its timers.
 */
package com.brisano.limen.entity.projectile;

import com.brisano.limen.registry.ModEntities;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 线圈电磁领域实体
 * <p>
 * 命中目标后生成一个领域包围盒：
 * <ul>
 *     <li>持续 6 秒（120 tick）</li>
 *     <li>约每 20 tick 对领域内实体造成 1 点伤害</li>
 *     <li>忽略目标击退</li>
 * </ul>
 */
public class CoilFieldEntity extends Entity {

    /**
     * Radius of the damage sphere and of the particle spread. The search box is also grown by it.
     */
    public static final float EFFECT_RADIUS = 1.5f;
    /**
     * 120 ticks is 6 seconds at 20 ticks per second.
     */
    public static final int LIFETIME_TICKS = 120;
    /**
     * The cooldown value set after each pulse. See tickDamage for the actual spacing.
     */
    private static final int DAMAGE_INTERVAL_TICKS = 20;

    /**
     * Decremented once per tick on both sides. Reaching 0 discards the field.
     */
    private int remainingTicks = LIFETIME_TICKS;
    /**
     * Starts at 0, so the first server tick deals damage immediately.
     */
    private int damageCooldownTicks;
    /**
     * Stays null for fields created at a point, and those fields never follow anything.
     */
    private UUID anchorEntityId;

    public CoilFieldEntity(EntityType<? extends CoilFieldEntity> entityType, Level level) {
        super(entityType, level);
        // Set in the type constructor, which the other two constructors delegate to, so every
        // field gets both settings.
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    public CoilFieldEntity(Level level, double x, double y, double z) {
        this(ModEntities.COIL_FIELD.get(), level);
        this.m_6034_(x, y, z);
    }

    public CoilFieldEntity(Level level, Entity anchor) {
        this(ModEntities.COIL_FIELD.get(), level);
        // The anchor's position is copied right away, so the field starts on the target before its
        // first tick.
        this.anchorEntityId = anchor.m_20148_();
        this.updateAnchorPosition(anchor);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.remainingTicks = tag.m_128451_("RemainingTicks");
        this.damageCooldownTicks = tag.m_128451_("DamageCooldown");
        // The UUID is read only when present, so a field saved without an anchor stays unanchored.
        if (tag.m_128403_("AnchorEntity")) {
            this.anchorEntityId = tag.m_128342_("AnchorEntity");
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // The same keys are read back in m_7378_. The anchor is written only when set.
        tag.m_128405_("RemainingTicks", this.remainingTicks);
        tag.m_128405_("DamageCooldown", this.damageCooldownTicks);
        if (this.anchorEntityId != null) {
            tag.m_128362_("AnchorEntity", this.anchorEntityId);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Zeroed every tick, so the field moves only through the anchor update.
        this.m_20256_(Vec3.f_82478_);

        // getAnchorEntity returns null off the server, so this follow step only runs server-side.
        Entity anchor = this.getAnchorEntity();
        if (anchor != null) {
            this.updateAnchorPosition(anchor);
        }

        if (this.m_9236_().f_46443_) {
            this.spawnFieldParticles();
        } else {
            this.tickDamage();
        }

        // Counting after the work means a field with 120 ticks still acts on its 120th tick and is
        // discarded at its end.
        this.remainingTicks--;
        if (this.remainingTicks <= 0) {
            this.m_146870_();
        }
    }

    private void tickDamage() {
        // Each call during the cooldown spends one tick and deals no damage. The cooldown runs 20
        // down to 0 over 20 calls, and the pulse fires on the 21st. Pulses therefore land on ticks
        // 1, 22, 43, 64, 85 and 106 of a 120-tick life, six in total.
        if (this.damageCooldownTicks > 0) {
            this.damageCooldownTicks--;
            return;
        }

        this.damageCooldownTicks = DAMAGE_INTERVAL_TICKS;
        // The field's box grown by EFFECT_RADIUS on every side contains the whole sphere.
        // overlapsShockSphere does the exact test.
        AABB bounds = this.m_20191_().m_82400_(EFFECT_RADIUS);
        // The anchor is not excluded, so an anchored target is hit on every pulse while alive and
        // in range.
        List<LivingEntity> targets = this.m_9236_().m_6443_(
                LivingEntity.class,
                bounds,
                LivingEntity::m_6084_
        );

        // One source is built per pulse and shared by all targets.
        DamageSource damageSource = this.m_269291_().m_269341_();
        for (LivingEntity target : targets) {
            if (this.overlapsShockSphere(target.m_20191_())) {
                // 受伤后恢复原有速度，不产生击退
                Vec3 previousMotion = target.m_20184_();
                // The hurt result is ignored, so motion is restored even when the damage was
                // refused.
                target.m_6469_(damageSource, 1.0f);
                target.m_20256_(previousMotion);
                // Cleared after restoring motion. Together with the line above, this undoes the
                // velocity change from the hit.
                target.f_19864_ = false;
            }
        }
    }

    private boolean overlapsShockSphere(AABB box) {
        // The centre is clamped into the box to find the box's closest point, and the squared
        // distance is compared with the squared radius. With the centre at 0,0,0 and a box
        // spanning x 1 to 2 with y and z spanning 0, the distance is 1, which is within 2.25. With
        // x from 2 to 3 it is 4, which is outside.
        double clampedX = Mth.m_14008_(this.m_20185_(), box.f_82288_, box.f_82291_);
        double clampedY = Mth.m_14008_(this.m_20186_(), box.f_82289_, box.f_82292_);
        double clampedZ = Mth.m_14008_(this.m_20189_(), box.f_82290_, box.f_82293_);

        double dx = this.m_20185_() - clampedX;
        double dy = this.m_20186_() - clampedY;
        double dz = this.m_20189_() - clampedZ;

        return dx * dx + dy * dy + dz * dz <= EFFECT_RADIUS * EFFECT_RADIUS;
    }

    private void spawnFieldParticles() {
        for (int i = 0; i < 4; i++) {
            // Picks a random direction in spherical angles (phi between -π/2 and π/2) and a
            // distance up to EFFECT_RADIUS, giving four particles per call inside the sphere.
            // Neither is area-weighted, so points gather toward the centre and the poles.
            double theta = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double phi = (this.f_19796_.m_188500_() - 0.5) * Math.PI;
            double radius = this.f_19796_.m_188500_() * EFFECT_RADIUS;

            double x = this.m_20185_() + Math.cos(theta) * Math.cos(phi) * radius;
            double y = this.m_20186_() + Math.sin(phi) * radius;
            double z = this.m_20189_() + Math.sin(theta) * Math.cos(phi) * radius;

            // Each particle gets a slight upward motion of 0.01 and no horizontal motion.
            this.m_9236_().m_7106_(ParticleTypes.f_175830_, x, y, z, 0.0, 0.01, 0.0);
        }

        if (this.m_9236_() instanceof ServerLevel serverLevel && this.f_19797_ % 10 == 0) {
            serverLevel.m_8767_(
                    ParticleTypes.f_175830_,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    8,
                    EFFECT_RADIUS * 0.5,
                    EFFECT_RADIUS * 0.3,
                    EFFECT_RADIUS * 0.5,
                    0.0
            );
        }
    }

    private Entity getAnchorEntity() {
        if (this.anchorEntityId == null) {
            return null;
        }
        // Returns null once the anchor is gone from the level. The field then stays where it last
        // was until it expires.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            return serverLevel.m_8791_(this.anchorEntityId);
        }
        return null;
    }

    private void updateAnchorPosition(Entity anchor) {
        // Uses the anchor's x and z but the vertical centre of its box, so the sphere sits on the
        // body rather than at the feet.
        this.m_6034_(anchor.m_20185_(), anchor.m_20191_().m_82399_().f_82480_, anchor.m_20189_());
    }

    @Override
    public boolean m_6087_() {
        return false;
    }
}

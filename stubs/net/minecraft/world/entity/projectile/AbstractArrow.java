// Stand-in for the host's API: an arrow with base damage, pickup rule and hit hooks; flies straight by its motion.
package net.minecraft.world.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private static final double GRAVITY = 0.05D;
    private double baseDamage = 2.0D;
    public AbstractArrow.Pickup f_36705_ = AbstractArrow.Pickup.DISALLOWED;
    protected boolean f_36703_; // inGround
    protected int f_36704_; // inGroundTime
    public int f_36706_; // shakeTime
    private int life;
    private boolean critArrow;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        this.m_5602_(shooter);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_5602_(@Nullable Entity owner) {
        super.m_5602_(owner);
        if (owner instanceof Player player) {
            this.f_36705_ = player.m_150110_().f_35937_ ? Pickup.CREATIVE_ONLY : Pickup.ALLOWED;
        }
    }

    public void m_36781_(double damage) {
        this.baseDamage = damage;
    }

    public double m_36789_() {
        return this.baseDamage;
    }

    public void m_36762_(boolean crit) {
        this.critArrow = crit;
    }

    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.f_36706_ > 0) {
            this.f_36706_--;
        }
        // Once stuck, the arrow never frees itself here, even if its block is removed; Minecraft
        // checks whether it should fall.
        if (this.f_36703_) {
            this.f_36704_++;
            if (++this.life >= 1200 && !this.m_9236_().f_46443_) {
                this.m_146870_();
            }
            return;
        }
        Vec3 from = this.m_20182_();
        Vec3 motion = this.m_20184_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = this.findBlockHit(from, to);
        if (hit != null) {
            to = hit.m_82450_();
        }
        EntityHitResult entityHit = this.findEntityHit(from, to);
        if (entityHit != null) {
            hit = entityHit;
        }
        if (hit != null && !this.m_213877_()) {
            this.m_6532_(hit);
            this.f_19812_ = true;
        }
        if (this.m_213877_() || this.f_36703_) {
            return;
        }
        Vec3 now = this.m_20184_();
        this.m_6034_(from.f_82479_ + now.f_82479_, from.f_82480_ + now.f_82480_, from.f_82481_ + now.f_82481_);
        this.updateRotation(now);
        // Drag is always 0.99 here, with none of the extra slowing in water that Minecraft
        // applies.
        Vec3 next = now.m_82490_(0.99D);
        if (!this.m_20068_()) {
            next = next.m_82520_(0.0D, -GRAVITY, 0.0D);
        }
        this.m_20256_(next);
    }

    /**
     * Samples points 0.2 blocks apart instead of tracing the exact ray as Minecraft does, so the
     * hit point is a sample point and not a spot on the block face.
     */
    @Nullable
    private BlockHitResult findBlockHit(Vec3 from, Vec3 to) {
        double length = to.m_82546_(from).m_82553_();
        int steps = Math.max(1, (int) Math.ceil(length / 0.2D));
        for (int i = 1; i <= steps; i++) {
            Vec3 point = from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (!this.m_9236_().m_8055_(pos).m_60795_()) {
                Vec3 d = to.m_82546_(from);
                Direction face = Direction.m_122372_(-d.f_82479_, -d.f_82480_, -d.f_82481_);
                return new BlockHitResult(point, face, pos, false);
            }
        }
        return null;
    }

    @Nullable
    protected EntityHitResult findEntityHit(Vec3 from, Vec3 to) {
        List<Entity> candidates = this.m_9236_().m_45933_(this,
                this.m_20191_().m_82369_(to.m_82546_(from)).m_82400_(1.0D));
        Entity best = null;
        Vec3 bestPoint = null;
        double bestDistance = Double.MAX_VALUE;
        for (Entity candidate : candidates) {
            if (!this.m_5603_(candidate)) {
                continue;
            }
            var clip = candidate.m_20191_().m_82400_(0.3D).m_82371_(from, to);
            if (clip.isPresent()) {
                double distance = from.m_82557_(clip.get());
                if (distance < bestDistance) {
                    best = candidate;
                    bestPoint = clip.get();
                    bestDistance = distance;
                }
            }
        }
        return best == null ? null : new EntityHitResult(best, bestPoint);
    }

    /**
     * No piercing, fire or knockback is applied here, unlike Minecraft's arrow hit.
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity target = result.m_82443_();
        double speed = this.m_20184_().m_82553_();
        int damage = (int) Math.ceil(Math.max(0.0D, Math.min(speed * this.baseDamage, Integer.MAX_VALUE)));
        if (this.critArrow) {
            damage += this.f_19796_.m_188503_(damage / 2 + 2);
        }
        Entity owner = this.m_19749_();
        DamageSource source = this.m_269291_().m_269418_(this, owner == null ? this : owner);
        if (target.m_6469_(source, (float) damage)) {
            if (target instanceof LivingEntity living) {
                this.m_7761_(living);
            }
            this.m_146870_();
        } else {
            this.m_20256_(this.m_20184_().m_82490_(-0.1D));
            this.m_146922_(this.m_146908_() + 180.0F);
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        Vec3 at = result.m_82450_();
        Vec3 back = this.m_20184_().m_82541_().m_82490_(0.05D);
        this.m_6034_(at.f_82479_ - back.f_82479_, at.f_82480_ - back.f_82480_, at.f_82481_ - back.f_82481_);
        this.m_20256_(Vec3.f_82478_);
        this.f_36703_ = true;
        this.f_36706_ = 7;
        this.critArrow = false;
    }

    protected void m_7761_(LivingEntity target) {
    }

    public void m_6123_(Player player) {
        if (this.m_9236_().f_46443_ || !this.f_36703_ || this.f_36706_ > 0) {
            return;
        }
        boolean picked = switch (this.f_36705_) {
            case ALLOWED -> player.m_150109_().m_36054_(this.m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            default -> false;
        };
        if (picked) {
            this.m_146870_();
        }
    }

    /**
     * Base damage is not saved here, so a reloaded arrow goes back to 2, whereas Minecraft stores
     * it.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", this.f_36703_);
        tag.m_128344_("pickup", (byte) this.f_36705_.ordinal());
        tag.m_128379_("crit", this.critArrow);
        tag.m_128405_("life", this.life);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_36703_ = tag.m_128471_("inGround");
        this.f_36705_ = Pickup.m_36808_(tag.m_128445_("pickup"));
        this.critArrow = tag.m_128471_("crit");
        this.life = tag.m_128451_("life");
    }

    public static enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY;

        public static Pickup m_36808_(int ordinal) {
            return ordinal < 0 || ordinal >= values().length ? DISALLOWED : values()[ordinal];
        }
    }
}

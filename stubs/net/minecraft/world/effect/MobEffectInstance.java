// Stand-in for the host's API: an applied effect with duration and amplifier that ticks down.
package net.minecraft.world.effect;

import java.util.Objects;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    public static final int f_267444_ = -1; // INFINITE_DURATION
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public MobEffect m_19544_() {
        return this.effect;
    }

    public int m_19557_() {
        return this.duration;
    }

    public int m_19564_() {
        return this.amplifier;
    }

    public boolean m_19571_() {
        return this.ambient;
    }

    public boolean m_19572_() {
        return this.visible;
    }

    public boolean m_267633_() {
        return this.duration == f_267444_;
    }

    /**
     * A higher amplifier simply overwrites here; the real class keeps the weaker, longer effect
     * hidden and restores it later.
     */
    public boolean m_19558_(MobEffectInstance other) {
        if (this.effect != other.effect) {
            return false;
        }
        boolean changed = false;
        if (other.amplifier > this.amplifier) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
            changed = true;
        } else if (other.amplifier == this.amplifier && this.isShorterThan(other)) {
            this.duration = other.duration;
            changed = true;
        }
        if (other.ambient != this.ambient && (!other.ambient || changed)) {
            this.ambient = other.ambient;
            changed = true;
        }
        if (other.visible != this.visible) {
            this.visible = other.visible;
            changed = true;
        }
        if (other.showIcon != this.showIcon) {
            this.showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    private boolean isShorterThan(MobEffectInstance other) {
        return !this.m_267633_() && (other.m_267633_() || this.duration < other.duration);
    }

    /**
     * onUpdate is never run, and infinite effects pass -1 to m_6584_, where the real class passes
     * tickCount.
     */
    public boolean m_19552_(LivingEntity entity, Runnable onUpdate) {
        if (this.m_267633_()) {
            if (this.effect.m_6584_(this.duration, this.amplifier)) {
                this.effect.m_6742_(entity, this.amplifier);
            }
            return true;
        }
        if (this.duration > 0) {
            if (this.effect.m_6584_(this.duration, this.amplifier)) {
                this.effect.m_6742_(entity, this.amplifier);
            }
            this.duration--;
        }
        return this.duration > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MobEffectInstance other)) return false;
        return this.effect == other.effect && this.duration == other.duration && this.amplifier == other.amplifier
                && this.ambient == other.ambient && this.visible == other.visible && this.showIcon == other.showIcon;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.effect, this.duration, this.amplifier, this.ambient);
    }

    /**
     * Orders by duration alone, unlike the real comparison.
     */
    @Override
    public int compareTo(MobEffectInstance other) {
        return Integer.compare(this.duration, other.duration);
    }

    @Override
    public String toString() {
        return "MobEffectInstance[" + this.effect + " x " + (this.amplifier + 1) + ", duration " + this.duration + "]";
    }
}

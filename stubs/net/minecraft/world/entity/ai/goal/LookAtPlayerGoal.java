// Stand-in for the host's API: now and then looks at the nearest entity of a class.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_; // mob
    @Nullable
    protected Entity f_25513_; // lookAt
    protected final float f_25514_; // lookDistance
    private int lookTime;
    protected final float f_25516_; // probability
    protected final Class<? extends LivingEntity> f_25515_; // lookAtType

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02F);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.f_25512_ = mob;
        this.f_25515_ = lookAtType;
        this.f_25514_ = lookDistance;
        this.f_25516_ = probability;
        this.m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.f_25512_.m_217043_().m_188501_() >= this.f_25516_) return false;
        if (this.f_25512_.m_5448_() != null) this.f_25513_ = this.f_25512_.m_5448_();
        double range = this.f_25514_;
        this.f_25513_ = this.f_25512_.m_9236_().m_6443_(this.f_25515_, this.f_25512_.m_20191_().m_82377_(range, 3.0D, range),
                        e -> e != this.f_25512_ && e.m_6084_() && this.f_25512_.m_20280_(e) <= range * range)
                .stream().min(Comparator.comparingDouble(this.f_25512_::m_20280_)).orElse(null);
        return this.f_25513_ != null;
    }

    @Override
    public boolean m_8045_() {
        if (this.f_25513_ == null || !this.f_25513_.m_6084_()) return false;
        if (this.f_25512_.m_20280_(this.f_25513_) > (double) (this.f_25514_ * this.f_25514_)) return false;
        return this.lookTime > 0;
    }

    @Override
    public void m_8056_() {
        // The game passes this through its adjusted tick delay, which halves it for goals not
        // updated every tick, but here the full 40 to 79 ticks are kept.
        this.lookTime = 40 + this.f_25512_.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8041_() {
        this.f_25513_ = null;
    }

    @Override
    public void m_8037_() {
        if (this.f_25513_ != null && this.f_25513_.m_6084_()) {
            this.f_25512_.m_21563_().m_24950_(this.f_25513_.m_20185_(), this.f_25513_.m_20188_(), this.f_25513_.m_20189_(),
                    this.f_25512_.m_8087_(), this.f_25512_.m_8132_());
            this.lookTime--;
        }
    }
}

// Stand-in for the host's API: keeps a mob's wanted position and steers its motion toward it.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob f_24974_; // mob
    protected double f_24975_; // wantedX
    protected double f_24976_; // wantedY
    protected double f_24977_; // wantedZ
    protected double f_24978_; // speedModifier
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public double m_25000_() { return this.f_24975_; }
    public double m_25001_() { return this.f_24976_; }
    public double m_25002_() { return this.f_24977_; }

    public void m_6849_(double x, double y, double z, double speed) { // setWantedPosition
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        this.f_24981_ = Operation.MOVE_TO;
    }

    /**
     * The game turns the mob at most 90 degrees a tick, sets its forward speed rather than its
     * motion, jumps at steps and also handles STRAFE and JUMPING, but this stub only sets motion
     * for MOVE_TO.
     */
    public void m_8126_() {
        if (this.f_24981_ != Operation.MOVE_TO) return;
        this.f_24981_ = Operation.WAIT;
        this.steer(false, Attributes.f_22279_);
    }

    protected void steer(boolean vertical, Attribute speedAttribute) {
        Vec3 offset = new Vec3(this.f_24975_ - this.f_24974_.m_20185_(),
                vertical ? this.f_24976_ - this.f_24974_.m_20186_() : 0.0D,
                this.f_24977_ - this.f_24974_.m_20189_());
        double distance = offset.m_82553_();
        if (distance < 1.0E-4D) {
            this.f_24974_.m_20256_(Vec3.f_82478_);
            return;
        }
        AttributeInstance attribute = this.f_24974_.m_21051_(speedAttribute);
        double speed = this.f_24978_ * (attribute == null ? 0.1D : attribute.m_22135_());
        Vec3 step = offset.m_82490_(Math.min(distance, speed) / distance);
        this.f_24974_.m_20334_(step.f_82479_, vertical ? step.f_82480_ : this.f_24974_.m_20184_().f_82480_, step.f_82481_);
        float yaw = (float) (Math.atan2(offset.f_82481_, offset.f_82479_) * (180.0D / Math.PI)) - 90.0F;
        this.f_24974_.m_146922_(yaw);
        this.f_24974_.f_20883_ = yaw;
    }

    public enum Operation {
        WAIT,
        MOVE_TO,
        STRAFE,
        JUMPING
    }
}

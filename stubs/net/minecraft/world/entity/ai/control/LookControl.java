// Stand-in for the host's API: keeps a mob's look target and turns its head toward it.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_; // mob
    protected float f_24938_; // yMaxRotSpeed
    protected float f_24939_; // xMaxRotAngle
    protected int f_186068_; // lookAtCooldown
    protected double f_24941_; // wantedX
    protected double f_24942_; // wantedY
    protected double f_24943_; // wantedZ

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { // setLookAt(Entity, ...)
        double y = entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0D;
        this.m_24950_(entity.m_20185_(), y, entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void m_24946_(double x, double y, double z) {
        this.m_24950_(x, y, z, this.f_24937_.m_8087_(), this.f_24937_.m_8132_());
    }

    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.f_24941_ = x;
        this.f_24942_ = y;
        this.f_24943_ = z;
        this.f_24938_ = yMaxRotSpeed;
        this.f_24939_ = xMaxRotAngle;
        this.f_186068_ = 2;
    }

    public void m_8128_() {
        // Once the cooldown is over, the game turns the head back toward the body by up to 10
        // degrees a tick and keeps it near the body's yaw, but this stub leaves the head where it
        // is.
        if (this.f_186068_ <= 0) return;
        this.f_186068_--;
        double dx = this.f_24941_ - this.f_24937_.m_20185_();
        double dy = this.f_24942_ - this.f_24937_.m_20188_();
        double dz = this.f_24943_ - this.f_24937_.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (Math.abs(dx) > 1.0E-5D || Math.abs(dz) > 1.0E-5D) {
            float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
            this.f_24937_.f_20885_ = rotateTowards(this.f_24937_.f_20885_, yaw, this.f_24938_);
        }
        float pitch = (float) (-(Math.atan2(dy, horizontal) * (180.0D / Math.PI)));
        this.f_24937_.m_146926_(rotateTowards(this.f_24937_.m_146909_(), pitch, this.f_24939_));
    }

    protected static float rotateTowards(float from, float to, float maxDelta) {
        float delta = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.max(-maxDelta, Math.min(maxDelta, delta));
    }
}

// Stand-in for the host's API: mob with a baby age.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    protected int f_146733_; // age

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6162_() { return this.f_146733_ < 0; }

    @Override
    public void m_6863_(boolean baby) { this.f_146733_ = baby ? -24000 : 0; }
}

// Stand-in for the host's API: the zombie (burns in the sun, may break doors).
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    private boolean canBreakDoors;

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_34328_() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 35.0D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22284_, 2.0D)
                .m_22266_(Attributes.f_22287_);
    }

    /**
     * Only stores the flag; the game also adds or removes its door-breaking goal and sets its
     * navigation.
     */
    public void m_34336_(boolean canBreakDoors) {
        this.canBreakDoors = canBreakDoors;
    }

    protected boolean m_5884_() {
        return true;
    }

    @Override
    public void m_8107_() {
        // Unlike the game, there is no helmet check here.
        if (this.m_6084_() && this.m_5884_() && this.m_21527_()) {
            this.m_20254_(8);
        }
        super.m_8107_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("CanBreakDoors", this.canBreakDoors);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.canBreakDoors = tag.m_128471_("CanBreakDoors");
    }
}

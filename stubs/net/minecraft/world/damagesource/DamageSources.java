// Stand-in for the host's API: the level's factory of damage sources.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

/**
 * Types are fixed constants here, where the real factory looks them up in the level's damage type
 * registry.
 */
public class DamageSources {
    public static final DamageType GENERIC = new DamageType("generic");
    public static final DamageType MAGIC = new DamageType("magic");
    public static final DamageType FALL = new DamageType("fall");
    /**
     * Exhaustion 0 here, where the real inFire type gives 0.1.
     */
    public static final DamageType IN_FIRE = new DamageType("inFire");
    public static final DamageType ON_FIRE = new DamageType("onFire");
    public static final DamageType DROWN = new DamageType("drown");
    public static final DamageType PLAYER_ATTACK = new DamageType("player", 0.1F);
    public static final DamageType MOB_ATTACK = new DamageType("mob", 0.1F);
    public static final DamageType ARROW = new DamageType("arrow", 0.1F);

    private final DamageSource generic = new DamageSource(GENERIC);
    private final DamageSource magic = new DamageSource(MAGIC);
    private final DamageSource fall = new DamageSource(FALL);
    private final DamageSource inFire = new DamageSource(IN_FIRE);
    private final DamageSource onFire = new DamageSource(ON_FIRE);
    private final DamageSource drown = new DamageSource(DROWN);

    public DamageSource m_269264_() {
        return this.generic;
    }

    public DamageSource m_269341_() {
        return this.magic;
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(PLAYER_ATTACK, player);
    }

    public DamageSource m_269418_(AbstractArrow arrow, @Nullable Entity shooter) {
        return new DamageSource(ARROW, arrow, shooter);
    }
}

// Stand-in for the host's API: creature kinds used by damage enchantments.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType(); // UNDEFINED
}

// Stand-in for the host's API: marker for hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy {
}

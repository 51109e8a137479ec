// Stand-in for the host's API: an explosion (not simulated).
package net.minecraft.world.level;

public class Explosion {
}

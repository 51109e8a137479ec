// Stand-in for the host's API: a level that can be read and written.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}

// Stand-in for the host's API: how a block or entity reacts to pistons and shulker lids.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL,
    DESTROY,
    BLOCK,
    IGNORE,
    PUSH_ONLY
}

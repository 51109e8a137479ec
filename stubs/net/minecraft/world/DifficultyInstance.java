// Stand-in for the host's API: the local difficulty at a spawn (not used by the stand-in's logic).
package net.minecraft.world;

public class DifficultyInstance {
}

// Stand-in for the host's API: the parameters a kind of loot roll takes (not checked).
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}

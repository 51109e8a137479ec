// Stand-in for the host's API: the kinds of loot roll.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
    public static final LootContextParamSet f_81421_ = new LootContextParamSet();

    private LootContextParamSets() {
    }
}

// Stand-in for the host's API: the statistics the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft:used");
    public static final StatType<Item> f_12983_ = new StatType<>("minecraft:broken");
    public static final ResourceLocation f_12970_ = new ResourceLocation("open_shulker_box");

    private Stats() {
    }
}

// Stand-in for the host's API: the built-in registries (filled by Blocks and by registration).
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new MappedRegistry<>(Registries.f_256747_);
    public static final Registry<Item> f_257033_ = new MappedRegistry<>(Registries.f_256913_);

    private BuiltInRegistries() {
    }
}

// Stand-in for the host's API: the vanilla blocks the mod and the stand-in name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Only seven blocks exist here, and each is a plain Block, whereas the game makes water and lava
 * liquid blocks and the shulker box a ShulkerBoxBlock.
 */
public final class Blocks {
    public static final Block f_50016_ = register("air", BlockBehaviour.Properties.m_284310_().m_60910_().m_280627_());
    public static final Block f_50069_ = register("stone", BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_());
    public static final Block f_49990_ = register("water", BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(100.0F));
    public static final Block f_49991_ = register("lava", BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(100.0F));
    public static final Block f_50075_ = register("iron_block", BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 6.0F).m_60999_().m_60918_(SoundType.f_56743_));
    public static final Block f_50454_ = register("structure_void", BlockBehaviour.Properties.m_284310_().m_60910_());
    public static final Block f_50456_ = register("shulker_box", BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60988_().m_60955_());

    private Blocks() {
    }

    private static Block register(String name, BlockBehaviour.Properties properties) {
        return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation(name), new Block(properties));
    }
}

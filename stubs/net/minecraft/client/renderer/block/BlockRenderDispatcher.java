// Stand-in for the host's API: block rendering entry point.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public ModelBlockRenderer m_110937_() {
        return modelRenderer;
    }

    public BakedModel m_110910_(BlockState state) {
        // Fresh geometry-free model each call; the game returns cached ones.
        return new BlockModel(state);
    }

    public record BlockModel(BlockState state) implements BakedModel {
    }
}

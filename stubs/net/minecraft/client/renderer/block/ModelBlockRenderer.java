// Stand-in for the host's API: draws block models; every tesselate call is recorded in `calls`.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class ModelBlockRenderer {
    public record Call(BlockState state, BlockPos pos, long seed, int packedOverlay, float poseX, float poseY, float poseZ) {
    }

    public final List<Call> calls = new ArrayList<>();

    public void m_234379_(BlockGetter level, BakedModel model, BlockState state, BlockPos pos,
                          PoseStack poseStack, VertexConsumer consumer, boolean checkSides,
                          RandomSource random, long seed, int packedOverlay) {
        // Draws nothing, unlike the game: it only records the state, position, seed, overlay and
        // pose translation.
        Matrix4f m = poseStack.m_85850_().m_252922_();
        calls.add(new Call(state, pos.m_7949_(), seed, packedOverlay, m.m30(), m.m31(), m.m32()));
    }
}

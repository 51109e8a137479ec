/*
 * Client-side Forge-bus handlers for two item effects. While the local player is using the royal
 * polearm, each movement-input update multiplies both input axes by five and then sets the sprint
 * flag again. After translucent blocks are drawn, if the structure void block item is in either
 * hand or on the head, each structure void block in a cube around the player is drawn again with
 * the translucent render type. The two handlers share no state, and each reads the client
 * singleton on its own.
 */
package com.brisano.limen.event;

import com.mojang.blaze3d.vertex.PoseStack;
import com.brisano.limen.registry.ModBlocks;
import com.brisano.limen.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "limen", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientForgeEvents {
    /**
     * Half-width of the scan cube in blocks. A value of 8 gives a 17×17×17 cube, which means 4913
     * positions are checked each frame while the item is equipped.
     */
    private static final int VISIBILITY_RANGE = 8;

    private ClientForgeEvents() {
    }

    @SubscribeEvent
    public static void onMovementInputUpdate(MovementInputUpdateEvent event) {
        // Only the client's own player has its input changed. Any other entity in this event is
        // ignored.
        if (!(event.getEntity() instanceof LocalPlayer player)) {
            return;
        }

        // Input is only changed while the player is using the royal polearm.
        // Otherwise the event passes through untouched.
        if (!player.m_6117_() || !player.m_21211_().m_150930_(ModItems.ROYAL_POLEARM.get())) {
            return;
        }

        // A full key press of 1.0 becomes 5.0 on each axis. This scaling must come before the
        // sprint check below, because that check reads the scaled forward value.
        event.getInput().f_108567_ *= 5.0F;
        event.getInput().f_108566_ *= 5.0F;

        Minecraft minecraft = Minecraft.m_91087_();
        // Sprint is recomputed every update from the sprint key and the already-scaled forward
        // input. Releasing either one clears it.
        boolean shouldSprint = minecraft.f_91066_.f_92091_.m_90857_() && event.getInput().f_108567_ > 0.0F;
        player.m_6858_(shouldSprint);
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires for several stages, and only this one draws. As a result the overlay is
        // laid on top of the finished translucent pass once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        // Before a world is joined, the player or the level can be null, and then nothing is
        // drawn.
        if (player == null || minecraft.f_91073_ == null) {
            return;
        }

        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        // The overlay needs the item in the main hand, the off hand or the head slot. If none of
        // the three holds it, the block scan is skipped.
        if (!mainHand.m_150930_(ModItems.STRUCTURE_VOID_BLOCK.get())
                && !offHand.m_150930_(ModItems.STRUCTURE_VOID_BLOCK.get())
                && !head.m_150930_(ModItems.STRUCTURE_VOID_BLOCK.get())) {
            return;
        }

        Vec3 camera = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource = minecraft.m_91269_().m_110104_();
        BlockRenderDispatcher blockRenderer = minecraft.m_91289_();
        BlockPos center = player.m_20183_();
        // For a player standing at block (0,64,0), the cube runs from (-8,56,-8) to (8,72,8),
        // corners included.
        BlockPos min = center.m_7918_(-VISIBILITY_RANGE, -VISIBILITY_RANGE, -VISIBILITY_RANGE);
        BlockPos max = center.m_7918_(VISIBILITY_RANGE, VISIBILITY_RANGE, VISIBILITY_RANGE);

        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            BlockState state = minecraft.f_91073_.m_8055_(pos);
            if (!state.m_60713_(ModBlocks.STRUCTURE_VOID_BLOCK.get())) {
                continue;
            }

            // The push and pop around each block keep one block's translation from carrying into
            // the next. The camera-relative offset puts the model at its world position as seen
            // from the camera.
            poseStack.m_85836_();
            poseStack.m_85837_(pos.m_123341_() - camera.f_82479_, pos.m_123342_() - camera.f_82480_, pos.m_123343_() - camera.f_82481_);
            // The seed comes from the block's own position, so random model variants match the
            // normal world render. The false flag turns off side checks, so faces are drawn even
            // where neighbours would hide them.
            blockRenderer.m_110937_().m_234379_(
                    minecraft.f_91073_,
                    blockRenderer.m_110910_(state),
                    state,
                    pos,
                    poseStack,
                    bufferSource.m_6299_(RenderType.m_110463_()),
                    false,
                    RandomSource.m_216335_(state.m_60726_(pos)),
                    state.m_60726_(pos),
                    OverlayTexture.f_118083_
            );
            poseStack.m_85849_();
        }

        // The buffered geometry is flushed once, after all blocks are queued. Without this step,
        // the vertices written above would not be drawn this frame.
        bufferSource.m_109911_();
    }

}

/*
 * Entity renderer for SkeletonChippedEntity that draws the model and adds a BlockAndItemGeoLayer
 * to show held items. The layer maps the rightItem and leftItem bones to the m_21205_ and m_21206_
 * stacks and chooses the matching third-person hand context for each. It then offsets and scales
 * each stack around its bone before the layer's own drawing runs.
 */
package com.brisano.limen.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.brisano.limen.entity.monster.SkeletonChippedEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class SkeletonChippedRenderer extends GeoEntityRenderer<SkeletonChippedEntity> {
    public SkeletonChippedRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SkeletonChippedModel());
        // The inherited f_114477_ field is set to 0.5, as in ZombieChippedRenderer.
        this.f_114477_ = 0.5F;
        this.addRenderLayer(new BlockAndItemGeoLayer<>(this) {
            @Override
            protected ItemStack getStackForBone(GeoBone bone, SkeletonChippedEntity animatable) {
                // Bone names are matched exactly and case-sensitively; every other bone gets
                // ItemStack.f_41583_.
                return switch (bone.getName()) {
                    case "rightItem" -> animatable.m_21205_();
                    case "leftItem" -> animatable.m_21206_();
                    default -> ItemStack.f_41583_;
                };
            }

            @Override
            protected BlockState getBlockForBone(GeoBone bone, SkeletonChippedEntity animatable) {
                // No bone is given a block, so this layer only ever supplies items.
                return null;
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, SkeletonChippedEntity animatable) {
                // Only a bone named leftItem gets the left-hand context; every other name,
                // including rightItem, gets the right-hand one.
                return "leftItem".equals(bone.getName())
                        ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND
                        : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack,
                                              GeoBone bone,
                                              ItemStack stack,
                                              SkeletonChippedEntity animatable,
                                              MultiBufferSource bufferSource,
                                              float partialTick,
                                              int packedLight,
                                              int packedOverlay) {
                // A bone other than rightItem or leftItem gets no adjustment but still passes
                // through the m_85836_ and m_85849_ pair around the super call.
                poseStack.m_85836_();
                if ("rightItem".equals(bone.getName())) {
                    // The two hands differ only in the sign of the first m_85837_ argument, ±0.05.
                    // They share y 0.08, z -0.02 and the 0.9 factor on each axis of m_85841_.
                    poseStack.m_85837_(-0.05D, 0.08D, -0.02D);
                    poseStack.m_85841_(0.9F, 0.9F, 0.9F);
                } else if ("leftItem".equals(bone.getName())) {
                    poseStack.m_85837_(0.05D, 0.08D, -0.02D);
                    poseStack.m_85841_(0.9F, 0.9F, 0.9F);
                }
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
                poseStack.m_85849_();
            }
        });
    }
}

/*
 * Renderer for CoilFieldEntity that draws nothing: m_7392_ has an empty body and never calls the
 * superclass, so none of the base drawing runs either.
 */
package com.brisano.limen.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.brisano.limen.entity.projectile.CoilFieldEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class CoilFieldRenderer extends EntityRenderer<CoilFieldEntity> {
    public CoilFieldRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(CoilFieldEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // This entity has no model of its own.
    }

    /**
     * Builds a fresh location for the fixed minecraft textures/atlas/blocks.png path on each call,
     * for every entity; with the empty m_7392_ above, nothing in this class reads it.
     */
    @Override
    public ResourceLocation m_5478_(CoilFieldEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");
    }
}

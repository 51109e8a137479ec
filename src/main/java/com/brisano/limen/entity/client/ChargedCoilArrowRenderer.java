/*
 * Arrow renderer for ChargedCoilArrowEntity that keeps the inherited drawing and only supplies its
 * own texture.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.entity.projectile.ChargedCoilArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class ChargedCoilArrowRenderer extends ArrowRenderer<ChargedCoilArrowEntity> {
    /**
     * Built directly from the limen namespace rather than through Limen.id. Every arrow shares it,
     * because m_5478_ returns it whatever the entity.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("limen", "textures/entity/charged_coil_arrow.png");

    public ChargedCoilArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(ChargedCoilArrowEntity entity) {
        return TEXTURE;
    }
}

/*
 * Entity renderer that draws PamaDetectorEntity with a new PamaDetectorModel and sets the
 * inherited f_114477_ field to 0.35.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.entity.monster.PamaDetectorEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PamaDetectorRenderer extends GeoEntityRenderer<PamaDetectorEntity> {
    public PamaDetectorRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PamaDetectorModel());
        this.f_114477_ = 0.35F;
    }
}

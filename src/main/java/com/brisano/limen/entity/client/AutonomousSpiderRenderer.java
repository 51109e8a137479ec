/*
 * Entity renderer that draws AutonomousSpiderEntity with a new AutonomousSpiderModel and sets the
 * inherited f_114477_ field to 0.8, the largest value among these renderers.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.entity.monster.AutonomousSpiderEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AutonomousSpiderRenderer extends GeoEntityRenderer<AutonomousSpiderEntity> {
    public AutonomousSpiderRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AutonomousSpiderModel());
        this.f_114477_ = 0.8F;
    }
}

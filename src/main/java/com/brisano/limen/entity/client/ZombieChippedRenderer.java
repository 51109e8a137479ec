/*
 * Entity renderer that draws ZombieChippedEntity with a new ZombieChippedModel, sets the inherited
 * f_114477_ field to 0.5 and adds no extra render layers.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.entity.monster.ZombieChippedEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ZombieChippedRenderer extends GeoEntityRenderer<ZombieChippedEntity> {
    public ZombieChippedRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ZombieChippedModel());
        this.f_114477_ = 0.5F;
    }
}

/*
 * Block-entity GeckoLib model for ArtisanBoxBlockEntity that returns the same fixed artisan_box
 * paths as ArtisanBoxItemModel, so an edit to one path list needs a matching edit in the other.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.Limen;
import com.brisano.limen.block.entity.ArtisanBoxBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ArtisanBoxModel extends GeoModel<ArtisanBoxBlockEntity> {
    /**
     * The argument is never read, so every block entity of this type shares one set of resources.
     */
    @Override
    public ResourceLocation getModelResource(ArtisanBoxBlockEntity animatable) {
        return Limen.id("geo/block/artisan_box.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ArtisanBoxBlockEntity animatable) {
        return Limen.id("textures/block/artisan_box.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ArtisanBoxBlockEntity animatable) {
        return Limen.id("animations/block/artisan_box.animation.json");
    }
}

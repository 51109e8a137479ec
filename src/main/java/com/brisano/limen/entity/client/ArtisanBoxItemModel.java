/*
 * Item-side GeckoLib model for ArtisanBoxItem that points at the artisan_box resources under the
 * block folders, the same three paths ArtisanBoxModel uses for the block entity.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.Limen;
import com.brisano.limen.item.ArtisanBoxItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ArtisanBoxItemModel extends GeoModel<ArtisanBoxItem> {
    /**
     * Each getter ignores its argument and builds a new location from a fixed path on every call.
     */
    @Override
    public ResourceLocation getModelResource(ArtisanBoxItem animatable) {
        return Limen.id("geo/block/artisan_box.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ArtisanBoxItem animatable) {
        return Limen.id("textures/block/artisan_box.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ArtisanBoxItem animatable) {
        return Limen.id("animations/block/artisan_box.animation.json");
    }
}

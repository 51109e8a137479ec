/*
 * Base GeckoLib model that fixes its model, texture and animation locations once, at construction,
 * and returns them unchanged for every animatable passed to the getters. Subclasses pass three
 * relative paths to the constructor. Any path given as null falls back, on its own, to the
 * matching pama_detector resource held in the static fields.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.Limen;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public abstract class AbstractLimenGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private static final ResourceLocation PLACEHOLDER_MODEL = Limen.id("geo/entity/pama_detector.geo.json");
    private static final ResourceLocation PLACEHOLDER_TEXTURE = Limen.id("textures/entity/pama_detector.png");
    private static final ResourceLocation PLACEHOLDER_ANIMATION = Limen.id("animations/entity/pama_detector.animation.json");

    private final ResourceLocation modelResource;
    private final ResourceLocation textureResource;
    private final ResourceLocation animationResource;

    protected AbstractLimenGeoModel(String modelPath, String texturePath, String animationPath) {
        // Only null selects the fallback; any other string goes straight to Limen.id and is not
        // checked here.
        this.modelResource = modelPath == null ? PLACEHOLDER_MODEL : Limen.id(modelPath);
        this.textureResource = texturePath == null ? PLACEHOLDER_TEXTURE : Limen.id(texturePath);
        this.animationResource = animationPath == null ? PLACEHOLDER_ANIMATION : Limen.id(animationPath);
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return modelResource;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return textureResource;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animationResource;
    }
}

/*
 * GeckoLib model for PamaDetectorEntity with fixed pama_detector resource paths, the same ones
 * AbstractLimenGeoModel uses as fallbacks. After the base animation step it also turns the head.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.Limen;
import com.brisano.limen.entity.monster.PamaDetectorEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class PamaDetectorModel extends GeoModel<PamaDetectorEntity> {
    @Override
    public ResourceLocation getModelResource(PamaDetectorEntity animatable) {
        return Limen.id("geo/entity/pama_detector.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PamaDetectorEntity animatable) {
        return Limen.id("textures/entity/pama_detector.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PamaDetectorEntity animatable) {
        return Limen.id("animations/entity/pama_detector.animation.json");
    }

    @Override
    public void setCustomAnimations(PamaDetectorEntity animatable, long instanceId, AnimationState<PamaDetectorEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // This lookup goes through the animation processor and is checked for null rather than an
        // empty Optional. With no bone named head, no rotation is changed.
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        if (head == null) {
            return;
        }

        EntityModelData modelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Unlike the other models here, the rotation is set outright instead of added to the
        // initial snapshot, so any rest rotation of the head in the model file is overwritten.
        // Both angles go from degrees to radians through pi/180.
        head.setRotY(modelData.netHeadYaw() * 0.017453292F);
        head.setRotX(modelData.headPitch() * 0.017453292F);
    }
}

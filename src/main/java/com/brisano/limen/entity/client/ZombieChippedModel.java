/*
 * GeckoLib model for ZombieChippedEntity that, after the base animation step, turns the Head bone
 * by the look angles and swings legs and arms from the limb swing values. The leg math matches
 * SkeletonChippedModel. The arms swing with a smaller 0.35 factor, and both drop by the same lift
 * when m_5912_ is true. Every rotation is the bone's snapshot value plus a delta.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.entity.monster.ZombieChippedEntity;

import net.minecraft.util.Mth;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public class ZombieChippedModel extends AbstractLimenGeoModel<ZombieChippedEntity> {
    public ZombieChippedModel() {
        super(
                "geo/entity/zombie_chipped.geo.json",
                "textures/entity/zombie_chipped.png",
                "animations/entity/zombie_chipped.animation.json"
        );
    }

    @Override
    public void setCustomAnimations(ZombieChippedEntity animatable, long instanceId, AnimationState<ZombieChippedEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        float limbSwing = animationState.getLimbSwing();
        float limbSwingAmount = Math.min(animationState.getLimbSwingAmount(), 1.0F);
        float walkSpeed = 0.6662F;
        // The swing amount is capped at 1, so walkAmplitude is at most 1.4; a swing amount of 0.5
        // gives 0.7.
        float walkAmplitude = 1.4F * limbSwingAmount;

        float headYaw = 0.0F;
        float headPitch = 0.0F;
        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        if (entityData != null) {
            // pi/180 turns the degree values into radians; without entity data the head stays at
            // its snapshot rotation.
            headYaw = entityData.netHeadYaw() * 0.017453292F;
            headPitch = entityData.headPitch() * 0.017453292F;
        }
        // Copied so the lambda below captures effectively final locals.
        float finalHeadYaw = headYaw;
        float finalHeadPitch = headPitch;
        getBone("Head").ifPresent(bone -> {
            float baseRotX = bone.getInitialSnapshot().getRotX();
            float baseRotY = bone.getInitialSnapshot().getRotY();
            bone.setRotY(baseRotY + finalHeadYaw);
            bone.setRotX(baseRotX + finalHeadPitch);
        });
        applyLegSwing("RightLeg", limbSwing, walkSpeed, walkAmplitude);
        // Offset by pi after the walk speed scales the phase, so the left leg is half a cycle out
        // of step with the right leg.
        applyLegSwing("LeftLeg", limbSwing + 3.1415927F / walkSpeed, walkSpeed, walkAmplitude);

        float armSwing = Mth.m_14089_(limbSwing * walkSpeed) * 0.35F * limbSwingAmount;
        // attackLift is subtracted from both arms rather than split by sign. Standing still with
        // m_5912_ true puts both arms 0.35 below snapshot X. A swing of 0.2 gives -0.55 on the
        // right arm and -0.15 on the left.
        float attackLift = animatable.m_5912_() ? 0.35F : 0.0F;
        applyArmSwing("RightArm", -armSwing - attackLift);
        applyArmSwing("LeftArm", armSwing - attackLift);
    }

    private void applyLegSwing(String boneName, float phase, float walkSpeed, float walkAmplitude) {
        getBone(boneName).ifPresent(bone -> {
            float baseRotX = bone.getInitialSnapshot().getRotX();
            bone.setRotX(baseRotX + Mth.m_14089_(phase * walkSpeed) * walkAmplitude);
        });
    }

    /**
     * Also resets Y and Z to their snapshot values, so for the arms only X keeps a delta.
     */
    private void applyArmSwing(String boneName, float deltaRotX) {
        getBone(boneName).ifPresent(bone -> {
            float baseRotX = bone.getInitialSnapshot().getRotX();
            float baseRotY = bone.getInitialSnapshot().getRotY();
            float baseRotZ = bone.getInitialSnapshot().getRotZ();
            bone.setRotX(baseRotX + deltaRotX);
            bone.setRotY(baseRotY);
            bone.setRotZ(baseRotZ);
        });
    }
}

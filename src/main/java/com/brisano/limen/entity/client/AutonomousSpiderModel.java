/*
 * GeckoLib model for AutonomousSpiderEntity that first runs the base animation step, then turns
 * the head toward the entity's look angles and poses eight leg bones from the limb swing values.
 * Every rotation is written as the bone's initial snapshot plus a delta, so the rest pose from the
 * model file is kept. A bone missing from the model is skipped, because getBone yields an empty
 * Optional and ifPresent does nothing.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.entity.monster.AutonomousSpiderEntity;

import net.minecraft.util.Mth;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public class AutonomousSpiderModel extends AbstractLimenGeoModel<AutonomousSpiderEntity> {
    public AutonomousSpiderModel() {
        super(
                "geo/entity/autonomous_spider.geo.json",
                "textures/entity/autonomous_spider.png",
                "animations/entity/autonomous_spider.animation.json"
        );
    }

    @Override
    public void setCustomAnimations(AutonomousSpiderEntity animatable, long instanceId, AnimationState<AutonomousSpiderEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        float headYaw = 0.0F;
        float headPitch = 0.0F;
        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        if (entityData != null) {
            // 0.017453292 is pi/180 and turns the degree values into radians, so a net head yaw of
            // 90 gives about 1.5708. Without entity data both angles stay 0 and the head keeps its
            // snapshot rotation.
            headYaw = entityData.netHeadYaw() * 0.017453292F;
            headPitch = entityData.headPitch() * 0.017453292F;
        }

        // The lambda below may only capture effectively final locals, so the reassigned values are
        // copied here.
        float finalHeadYaw = headYaw;
        float finalHeadPitch = headPitch;
        getBone("head").ifPresent(bone -> {
            bone.setRotY(bone.getInitialSnapshot().getRotY() + finalHeadYaw);
            bone.setRotX(bone.getInitialSnapshot().getRotX() + finalHeadPitch);
        });

        float limbSwing = animationState.getLimbSwing();
        // The swing amount is capped at 1, so a value such as 1.7 is treated as 1 and the deltas
        // cannot grow past 0.4 times the function result. At 0, every leg delta is 0.
        float limbSwingAmount = Math.min(animationState.getLimbSwingAmount(), 1.0F);
        float walkSpeed = 0.6662F;

        // Each leg pair swings a quarter phase apart; the two legs of a pair mirror each other.
        float yawWave0 = -(Mth.m_14089_(limbSwing * walkSpeed * 2.0F) * 0.4F) * limbSwingAmount;
        float yawWave1 = -(Mth.m_14089_(limbSwing * walkSpeed * 2.0F + 3.1415927F) * 0.4F) * limbSwingAmount;
        float yawWave2 = -(Mth.m_14089_(limbSwing * walkSpeed * 2.0F + 1.5707964F) * 0.4F) * limbSwingAmount;
        float yawWave3 = -(Mth.m_14089_(limbSwing * walkSpeed * 2.0F + 4.712389F) * 0.4F) * limbSwingAmount;

        // Unlike the yaw phase above, the roll phase is not doubled. Math.abs keeps the scaled
        // term non-negative before the sign flip, so with a non-negative swing amount each roll
        // delta is zero or negative.
        float rollWave0 = -(Math.abs(Mth.m_14031_(limbSwing * walkSpeed) * 0.4F) * limbSwingAmount);
        float rollWave1 = -(Math.abs(Mth.m_14031_(limbSwing * walkSpeed + 3.1415927F) * 0.4F) * limbSwingAmount);
        float rollWave2 = -(Math.abs(Mth.m_14031_(limbSwing * walkSpeed + 1.5707964F) * 0.4F) * limbSwingAmount);
        float rollWave3 = -(Math.abs(Mth.m_14031_(limbSwing * walkSpeed + 4.712389F) * 0.4F) * limbSwingAmount);

        // Legs are taken in pairs (0 and 1, 2 and 3, and so on): the odd leg of each pair gets the
        // negated yaw and roll of the even one, and the four pairs use the phase offsets 0, pi,
        // pi/2 and 3pi/2.
        applyLegPose("leg0", yawWave0, rollWave0);
        applyLegPose("leg1", -yawWave0, -rollWave0);
        applyLegPose("leg2", yawWave1, rollWave1);
        applyLegPose("leg3", -yawWave1, -rollWave1);
        applyLegPose("leg4", yawWave2, rollWave2);
        applyLegPose("leg5", -yawWave2, -rollWave2);
        applyLegPose("leg6", yawWave3, rollWave3);
        applyLegPose("leg7", -yawWave3, -rollWave3);
    }

    /**
     * Sets only Y and Z; the leg's X rotation keeps whatever value it already had this frame.
     */
    private void applyLegPose(String boneName, float deltaYaw, float deltaRoll) {
        getBone(boneName).ifPresent(bone -> {
            bone.setRotY(bone.getInitialSnapshot().getRotY() + deltaYaw);
            bone.setRotZ(bone.getInitialSnapshot().getRotZ() + deltaRoll);
        });
    }
}

/*
 * GeckoLib model for SkeletonChippedEntity that, after the base animation step, turns the Head
 * bone by the look angles, swings the two legs half a cycle apart and picks one of two arm poses.
 * When bowPose holds, both arms follow the head yaw and pitch through applyBowPose; otherwise they
 * swing in opposite directions with the walk. Each rotation is the bone's initial snapshot plus a
 * delta, and missing bones are skipped.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.entity.monster.SkeletonChippedEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.item.Items;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public class SkeletonChippedModel extends AbstractLimenGeoModel<SkeletonChippedEntity> {
    public SkeletonChippedModel() {
        super(
                "geo/entity/skeleton_chipped.geo.json",
                "textures/entity/skeleton_chipped.png",
                "animations/entity/skeleton_chipped.animation.json"
        );
    }

    @Override
    public void setCustomAnimations(SkeletonChippedEntity animatable, long instanceId, AnimationState<SkeletonChippedEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        float headYaw = 0.0F;
        float headPitch = 0.0F;
        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Without entity model data the head stays at its snapshot rotation, and the bow-pose
        // arms, which reuse these values, do not follow the head.
        if (entityData != null) {
            // 0.017453292 is pi/180, so a head pitch of 45 degrees becomes about 0.785 radians.
            headYaw = entityData.netHeadYaw() * 0.017453292F;
            headPitch = entityData.headPitch() * 0.017453292F;
        }

        float finalHeadYaw = headYaw;
        float finalHeadPitch = headPitch;
        getBone("Head").ifPresent(bone -> {
            bone.setRotY(bone.getInitialSnapshot().getRotY() + finalHeadYaw);
            bone.setRotX(bone.getInitialSnapshot().getRotX() + finalHeadPitch);
        });

        float limbSwing = animationState.getLimbSwing();
        float limbSwingAmount = Math.min(animationState.getLimbSwingAmount(), 1.0F);
        float walkSpeed = 0.6662F;
        // The swing amount is capped at 1 first, so walkAmplitude goes up to 1.4; a swing amount
        // of 0.5 gives 0.7.
        float walkAmplitude = 1.4F * limbSwingAmount;

        applyLegSwing("RightLeg", limbSwing, walkSpeed, walkAmplitude);
        // Offset by pi after the walk speed scales the phase, so the left leg is half a cycle out
        // of step with the right leg.
        applyLegSwing("LeftLeg", limbSwing + 3.1415927F / walkSpeed, walkSpeed, walkAmplitude);

        // bowPose needs both checks: the m_21205_ stack must match Items.f_42411_, and m_5912_
        // must be true. If either fails, the code takes the swing branch.
        boolean bowPose = animatable.m_21205_().m_150930_(Items.f_42411_) && animatable.m_5912_();
        if (bowPose) {
            applyBowPose(finalHeadYaw, finalHeadPitch);
        } else {
            // This uses the same phase as the right leg with a smaller 0.8 factor. The 0.35 added
            // when m_5912_ is true comes before the sign split below, so at rest the right arm
            // ends at -0.35 and the left arm at +0.35 relative to snapshot X.
            float armSwing = Mth.m_14089_(limbSwing * walkSpeed) * 0.8F * limbSwingAmount;
            if (animatable.m_5912_()) {
                armSwing += 0.35F;
            }
            applyArmSwing("RightArm", -armSwing);
            applyArmSwing("LeftArm", armSwing);
        }
    }

    /**
     * Writes all three axes of each arm, so Z returns to its snapshot value whatever was set
     * earlier this frame. The passed head angles are added to Y and X.
     */
    private void applyBowPose(float headYaw, float headPitch) {
        getBone("RightArm").ifPresent(bone -> {
            bone.setRotY(bone.getInitialSnapshot().getRotY() - 0.1F + headYaw);
            // The right arm is turned -pi/2 on X and -0.1 on Y. The left arm below uses
            // -0.97079635 (pi/2 minus 0.6) on X and +0.5 on Y, so the two arms are posed unevenly.
            bone.setRotX(bone.getInitialSnapshot().getRotX() - 1.5707964F + headPitch);
            bone.setRotZ(bone.getInitialSnapshot().getRotZ());
        });
        getBone("LeftArm").ifPresent(bone -> {
            bone.setRotY(bone.getInitialSnapshot().getRotY() + 0.5F + headYaw);
            bone.setRotX(bone.getInitialSnapshot().getRotX() - 0.97079635F + headPitch);
            bone.setRotZ(bone.getInitialSnapshot().getRotZ());
        });
    }

    /**
     * phase is multiplied by walkSpeed here, which is why callers divide their offsets by
     * walkSpeed; only X changes.
     */
    private void applyLegSwing(String boneName, float phase, float walkSpeed, float walkAmplitude) {
        getBone(boneName).ifPresent(bone ->
                bone.setRotX(bone.getInitialSnapshot().getRotX() + Mth.m_14089_(phase * walkSpeed) * walkAmplitude)
        );
    }

    private void applyArmSwing(String boneName, float deltaRotX) {
        getBone(boneName).ifPresent(bone -> bone.setRotX(bone.getInitialSnapshot().getRotX() + deltaRotX));
    }
}

/*
 * While the client lists a player as grinding and their main-hand item is a chainsword, the
 * third-person model gets a custom arm pose whose callback sets both arm rotations, and the
 * first-person main arm is moved on its pose stack. Both views use the same shake value from the
 * entity's tick count plus the partial tick, so they wobble in step.
 */
package com.brisano.limen.event;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.brisano.limen.item.ChainswordItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Raises both arms into a shaking grinding pose while a player grinds with the
 * chainsword, and shifts the first-person main arm to match.
 */
@Mod.EventBusSubscriber(modid = "limen", value = Dist.CLIENT)
public final class ClientChainswordPose {

    /**
     * Model-part rotations in radians; the shake adds at most ±0.06 to the main arm's pitch.
     */
    private static final float ARM_PITCH = -1.35F;
    private static final float ARM_YAW = 0.25F;
    private static final float SHAKE_AMPLITUDE = 0.06F;
    private static final float SHAKE_SPEED = 1.9F;

    /**
     * The model's animation setup runs after RenderPlayerEvent.Pre and resets the arms, so the
     * pose is applied there, through the arm pose it reads for each arm.
     */
    private static final HumanoidModel.ArmPose GRINDING = HumanoidModel.ArmPose.create(
            "LIMEN_CHAINSWORD_GRINDING", true, (model, entity, arm) -> poseArms(model, entity));

    private ClientChainswordPose() {}

    /**
     * Sine of time times speed, scaled to −0.06…0.06; adding the partial tick keeps the wobble
     * smooth between ticks.
     */
    private static float shake(float ageInTicks, float partialTick) {
        return Mth.m_14031_((ageInTicks + partialTick) * SHAKE_SPEED) * SHAKE_AMPLITUDE;
    }

    /**
     * The item check drops the pose as soon as the held item changes, even while the grinding set
     * still lists the player.
     */
    private static boolean shouldPose(Player player) {
        return player.m_21205_().m_41720_() instanceof ChainswordItem
                && ClientChainswordEvents.isGrinding(player);
    }

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        if (!shouldPose(player)) return;

        PlayerModel<AbstractClientPlayer> model = event.getRenderer().m_7200_();
        // Both arm-pose fields get GRINDING; its callback ignores which arm it is called for and
        // writes both arms, so calling it once per arm gives the same result.
        model.f_102816_ = GRINDING;
        model.f_102815_ = GRINDING;
    }

    private static void poseArms(HumanoidModel<?> model, LivingEntity player) {
        boolean rightHanded = player.m_5737_() == HumanoidArm.RIGHT;

        ModelPart mainArm = rightHanded ? model.f_102811_ : model.f_102812_;
        ModelPart offArm = rightHanded ? model.f_102812_ : model.f_102811_;
        float shake = shake(player.f_19797_, Minecraft.m_91087_().getPartialTick());
        // Yaw is mirrored for left-handed players so both arms always turn toward the body's
        // centre.
        float inward = rightHanded ? -ARM_YAW : ARM_YAW;

        mainArm.f_104203_ = ARM_PITCH + shake;
        mainArm.f_104204_ = inward;
        mainArm.f_104205_ = inward * 0.5F;
        // The off arm is raised less: −1.35 × 0.75 = −1.0125, plus half the shake.
        offArm.f_104203_ = ARM_PITCH * 0.75F + shake * 0.5F;
        offArm.f_104204_ = -inward * 1.4F;
        offArm.f_104205_ = -inward * 0.5F;
    }

    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        Player player = event.getPlayer();
        if (!shouldPose(player)) return;
        // Only the main arm is moved in first person.
        if (event.getArm() != player.m_5737_()) return;

        float shake = shake(player.f_19797_, Minecraft.m_91087_().getPartialTick());
        boolean rightHanded = event.getArm() == HumanoidArm.RIGHT;
        float side = rightHanded ? 1.0F : -1.0F;

        PoseStack pose = event.getPoseStack();
        pose.m_252880_(side * -0.18F, -0.12F + shake * 0.5F, -0.22F);
        // Angles are in degrees, so a ±0.06 shake gives ±2.4° of pitch wobble.
        pose.m_252781_(Axis.f_252529_.m_252977_(-28.0F + shake * 40.0F));
        pose.m_252781_(Axis.f_252436_.m_252977_(side * 16.0F));
        pose.m_252781_(Axis.f_252403_.m_252977_(side * -10.0F));
    }
}

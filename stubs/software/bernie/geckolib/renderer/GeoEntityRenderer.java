// Stand-in for the host's API: GeckoLib entity renderer (poses the model and runs the layers; draws nothing).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final GeoModel<T> model;
    protected T animatable;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public T getAnimatable() {
        return animatable;
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return renderLayers;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public ResourceLocation m_5478_(T animatable) {
        return model.getTextureResource(animatable);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        this.animatable = entity;
        Vec3 motion = entity.m_20184_();
        // Limb swing comes from horizontal speed times four, capped at 1 (a speed of 0.1 gives
        // 0.4); GeckoLib reads a living entity's walk animation instead.
        float limbSwingAmount = (float) Math.min(1.0D, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_) * 4.0D);
        float limbSwing = (entity.f_19797_ + partialTick) * limbSwingAmount;
        boolean child = entity instanceof LivingEntity living && living.m_6162_();
        AnimationState<T> state = new AnimationState<>(entity, limbSwing, limbSwingAmount, partialTick,
                limbSwingAmount > 0.15F || limbSwingAmount < -0.15F);
        float netHeadYaw = 0.0F;
        if (entity instanceof LivingEntity living) {
            netHeadYaw = (living.f_20885_ - living.f_20883_) % 360.0F;
            if (netHeadYaw >= 180.0F) netHeadYaw -= 360.0F;
            if (netHeadYaw < -180.0F) netHeadYaw += 360.0F;
        }
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(entity.m_20159_(), child, netHeadYaw, entity.m_146909_()));
        model.handleAnimations(entity, entity.m_19879_(), state);
        poseStack.m_85836_();
        for (CoreGeoBone bone : model.getAnimationProcessor().getRegisteredBones()) {
            for (GeoRenderLayer<T> layer : renderLayers) {
                // Each layer runs once per registered bone with a null render type and buffer, and
                // no model is drawn; GeckoLib passes real ones.
                layer.renderForBone(poseStack, entity, (GeoBone) bone, null, bufferSource, null, partialTick, packedLight, OverlayTexture.f_118083_);
            }
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}

/*
 * Client-side mod-bus setup that links the mod's entities, block entity, menu and items to their
 * client visuals. Entity and block-entity renderers are bound when renderer registration fires.
 * The rest is queued from client setup to run on the main thread: the artisan box screen, the
 * structure void block's translucent layer, and the item properties that model overrides read.
 * Crossbow pull combines two sources, normal item use and an auto-reload start time stored in the
 * stack's tag, and the auto-reload path wins when present.
 */
package com.brisano.limen.event;

import com.brisano.limen.Limen;
import com.brisano.limen.client.gui.ArtisanBoxScreen;
import com.brisano.limen.entity.client.ArtisanBoxRenderer;
import com.brisano.limen.entity.client.AutonomousSpiderRenderer;
import com.brisano.limen.entity.client.ChargedCoilArrowRenderer;
import com.brisano.limen.entity.client.CoilFieldRenderer;
import com.brisano.limen.entity.client.PamaDetectorRenderer;
import com.brisano.limen.entity.client.SkeletonChippedRenderer;
import com.brisano.limen.entity.client.ZombieChippedRenderer;
import com.brisano.limen.item.LivingShieldItem;
import com.brisano.limen.registry.ModBlockEntities;
import com.brisano.limen.registry.ModBlocks;
import com.brisano.limen.registry.ModEntities;
import com.brisano.limen.registry.ModItems;
import com.brisano.limen.registry.ModMenuTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.jetbrains.annotations.Nullable;

/**
 * 客户端 MOD 总线事件：实体渲染器、方块实体渲染器与无纹理方块渲染层注册。
 */
@Mod.EventBusSubscriber(modid = "limen", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.CHARGED_COIL_ARROW.get(), ChargedCoilArrowRenderer::new);
        event.registerEntityRenderer(ModEntities.COIL_FIELD.get(), CoilFieldRenderer::new);
        event.registerEntityRenderer(ModEntities.PAMA_DETECTOR.get(), PamaDetectorRenderer::new);
        event.registerEntityRenderer(ModEntities.AUTONOMOUS_SPIDER.get(), AutonomousSpiderRenderer::new);
        event.registerEntityRenderer(ModEntities.SKELETON_CHIPPED.get(), SkeletonChippedRenderer::new);
        event.registerEntityRenderer(ModEntities.ZOMBIE_CHIPPED.get(), ZombieChippedRenderer::new);
        // The artisan box renderer ignores the context it is given and is built with no arguments.
        event.registerBlockEntityRenderer(ModBlockEntities.ARTISAN_BOX.get(), context -> new ArtisanBoxRenderer());
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(
                    ModMenuTypes.ARTISAN_BOX.get(),
                    (menu, inventory, title) -> new ArtisanBoxScreen(menu, inventory, title)
            );
            // Uses the same translucent render type as the structure void overlay drawn in the
            // Forge-bus handler.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.STRUCTURE_VOID_BLOCK.get(), RenderType.m_110463_());
            // Registered under the vanilla names so that crossbow-style model overrides on this
            // item can pick frames by pull, pulling and charged.
            ItemProperties.register(
                    ModItems.ELECTROMAGNETIC_CROSSBOW.get(),
                    ResourceLocation.fromNamespaceAndPath("minecraft", "pull"),
                    (stack, level, entity, seed) -> getPull(stack, level, entity)
            );
            ItemProperties.register(
                    ModItems.ELECTROMAGNETIC_CROSSBOW.get(),
                    ResourceLocation.fromNamespaceAndPath("minecraft", "pulling"),
                    (stack, level, entity, seed) -> isPulling(stack, entity) ? 1.0F : 0.0F
            );
            // This is the same check that makes getPull return 0 and isPulling return false.
            ItemProperties.register(
                    ModItems.ELECTROMAGNETIC_CROSSBOW.get(),
                    ResourceLocation.fromNamespaceAndPath("minecraft", "charged"),
                    (stack, level, entity, seed) -> CrossbowItem.m_40932_(stack) ? 1.0F : 0.0F
            );
            // The comparison is by reference, so the value is 1 only when this exact stack is the
            // one in use. An identical shield in the other hand reads 0.
            ItemProperties.register(
                    ModItems.LIVING_SHIELD.get(),
                    ResourceLocation.fromNamespaceAndPath("minecraft", "blocking"),
                    (stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F
            );
            ItemProperties.register(
                    ModItems.LIVING_SHIELD.get(),
                    Limen.id("charged"),
                    (stack, level, entity, seed) -> {
                        // Game time is taken from the first source present: the render level, then
                        // the entity's level, then the client level. If none exists, it stays 0
                        // and readiness is judged at time 0.
                        long gameTime = 0L;
                        if (level != null) {
                            gameTime = level.m_46467_();
                        } else if (entity != null) {
                            gameTime = entity.m_9236_().m_46467_();
                        } else if (Minecraft.m_91087_().f_91073_ != null) {
                            gameTime = Minecraft.m_91087_().f_91073_.m_46467_();
                        }
                        return LivingShieldItem.isRoarReady(stack, gameTime) ? 1.0F : 0.0F;
                    }
            );
            ItemProperties.register(
                    ModItems.DEFLECTION_SHIELD.get(),
                    ResourceLocation.fromNamespaceAndPath("minecraft", "blocking"),
                    (stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F
            );
            // Non-players always read 0. For players, the value is 1 while the item is on
            // cooldown.
            ItemProperties.register(
                    ModItems.CHAINSWORD.get(),
                    Limen.id("overheated"),
                    (stack, level, entity, seed) -> {
                        if (entity instanceof Player player) {
                            return player.m_36335_().m_41519_(stack.m_41720_()) ? 1.0F : 0.0F;
                        }
                        return 0.0F;
                    }
            );
        });
    }

    /**
     * Result for the pull property. A loaded crossbow reads 0, and a running auto-reload takes
     * priority over everything else. Otherwise the result is stack.m_41779_() minus the entity's
     * m_21212_(), divided by the charge time. For example, 72010 − 72000 = 10 ticks over a charge
     * time of 25 gives 0.4. This path is not clamped, unlike the auto-reload path.
     */
    private static float getPull(ItemStack stack, Level level, LivingEntity entity) {
        if (CrossbowItem.m_40932_(stack)) {
            return 0.0F;
        }

        Float autoPull = getAutoReloadPull(stack, level, entity);
        if (autoPull != null) {
            return autoPull;
        }

        // Manual pull counts only while this exact stack is the entity's use item. A copy of the
        // stack reads 0.
        if (entity == null || entity.m_21211_() != stack) {
            return 0.0F;
        }

        return (stack.m_41779_() - entity.m_21212_()) / (float) CrossbowItem.m_40939_(stack);
    }

    /**
     * True while the stack is in active use, or while an auto-reload start time is stored on it. A
     * loaded crossbow is never pulling, even if the key is still present.
     */
    private static boolean isPulling(ItemStack stack, LivingEntity entity) {
        if (CrossbowItem.m_40932_(stack)) {
            return false;
        }

        if (entity != null && entity.m_6117_() && entity.m_21211_() == stack) {
            return true;
        }

        // Only the presence of the key matters here; its stored value is not read.
        return stack.m_41783_() != null && stack.m_41783_().m_128441_("LimenAutoReloadStart");
    }

    /**
     * Returns null when no auto-reload is running, so that getPull falls back to manual use.
     * Otherwise it returns the ticks since the stored start divided by the charge time, clamped to
     * 0..1. With a start of 100, a time of 110 and a charge time of 25, the result is 0.4; at time
     * 130 or later it stays 1.
     */
    @Nullable
    private static Float getAutoReloadPull(ItemStack stack, Level level, LivingEntity entity) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("LimenAutoReloadStart")) {
            return null;
        }

        long gameTime;
        if (level != null) {
            gameTime = level.m_46467_();
        } else if (entity != null) {
            gameTime = entity.m_9236_().m_46467_();
        } else if (Minecraft.m_91087_().f_91073_ != null) {
            gameTime = Minecraft.m_91087_().f_91073_.m_46467_();
        } else {
            // With no level available, elapsed time cannot be measured, so the reload shows as
            // just started.
            return 0.0F;
        }

        long elapsed = gameTime - tag.m_128454_("LimenAutoReloadStart");
        // The clamp also keeps the value at 0 when the stored start is later than the current game
        // time.
        return Mth.m_14036_((float) elapsed / CrossbowItem.m_40939_(stack), 0.0F, 1.0F);
    }

}

/*
 * Loads the mod once through Host.load and checks what it registers. It checks each deferred
 * registry entry in the mod's namespace, the network message order, the creative tab contents and
 * icon, the config specs with their paths and defaults, and entity attributes. It also checks
 * client renderers, menu screens, block render layers, item properties, key mappings and the HUD
 * overlay order. The tests only read global registries, so they share the single load done in
 * @BeforeAll.
 */
package com.brisano.limen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import com.brisano.limen.client.ArtisanHotbarKeys;
import com.brisano.limen.config.LimenClientConfig;
import com.brisano.limen.config.LimenCommonConfig;
import com.brisano.limen.network.ModNetworking;
import com.brisano.limen.registry.ModBlockEntities;
import com.brisano.limen.registry.ModBlocks;
import com.brisano.limen.registry.ModCreativeTabs;
import com.brisano.limen.registry.ModEntities;
import com.brisano.limen.registry.ModItems;
import com.brisano.limen.registry.ModMenuTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class LoadingTest {
    @BeforeAll
    static void load() {
        Host.load();
    }

    @Test
    void everyRegistryObjectResolvesUnderTheModId() {
        int count = 0;
        for (DeferredRegister<?> register : DeferredRegister.ALL) {
            // DeferredRegister.ALL may hold registers from other namespaces, so only registers for
            // Limen.MODID are counted.
            if (!register.getModid().equals(Limen.MODID)) continue;
            for (RegistryObject<?> object : register.getEntries()) {
                Object value = object.get();
                assertNotNull(value, object.getId().toString());
                assertEquals(Limen.MODID, object.getId().m_135827_());
                // Looking the value back up in its registry must return the same id, which shows
                // each object was registered under the key it reports.
                assertEquals(object.getId(), ((net.minecraftforge.registries.IForgeRegistry<Object>) register.getRegistry()).getKey(value));
                count++;
            }
        }
        // 3 blocks, 24 items, 1 block entity, 1 menu, 6 entities, 2 effects, 3 sounds, 1 tab
        assertEquals(41, count);
        assertEquals(new ResourceLocation("limen", "artisan_box"), ModBlockEntities.ARTISAN_BOX.getId());
    }

    @Test
    void packetsAreRegisteredInOrder() {
        List<String> names = ModNetworking.CHANNEL.getMessages().stream()
                .map(m -> m.index() + ":" + m.type().getSimpleName()).collect(Collectors.toList());
        // The index is part of each expected string, so both adding a message and reordering
        // messages show up here.
        assertEquals(List.of("0:ChainswordHoldPacket", "1:ChainswordHeatPacket", "2:ChainswordGrindPacket",
                "3:ArtisanHotbarsSyncPacket", "4:ArtisanHotbarSelectPacket", "5:ArtisanHotbarSlotClickPacket",
                "6:ArtisanBoxSwapPacket"), names);
    }

    @Test
    void creativeTabListsTheItemsInOrder() {
        CreativeModeTab tab = ModCreativeTabs.LIMEN_TAB.get();
        // The tab's items must be built before they are read; false is passed to the display
        // parameters.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        List<Object> items = tab.m_260957_().stream().map(ItemStack::m_41720_).collect(Collectors.toList());
        // 23 of the 24 registered items are listed; REDSTONE_MONSTER_HUNTER is the one left out,
        // as the check below confirms.
        assertEquals(23, items.size());
        assertEquals(ModItems.AUTONOMOUS_SPIDER_SPAWN_EGG.get(), items.get(0));
        assertEquals(ModItems.ARTISAN_BOX.get(), items.get(4));
        assertEquals(ModItems.CHAINSWORD.get(), items.get(15));
        assertEquals(ModItems.POWERED_POLEARM_BLUEPRINT.get(), items.get(22));
        assertFalse(items.contains(ModItems.REDSTONE_MONSTER_HUNTER.get()));
        assertEquals(ModItems.PAMA_DETECTOR_SPAWN_EGG.get(), tab.m_40787_().m_41720_());
    }

    @Test
    void configsAreRegisteredAndReadAsDefined() {
        List<ModConfig> configs = ModLoadingContext.CONFIGS;
        // Order matters: the common config is registered first and the client config second.
        assertEquals(ModConfig.Type.COMMON, configs.get(0).getType());
        assertSame(LimenCommonConfig.SPEC, configs.get(0).getSpec());
        assertSame(LimenClientConfig.SPEC, configs.get(1).getSpec());
        assertEquals(List.of("items", "chainswordHoldThresholdTicks"), LimenCommonConfig.CHAINSWORD_HOLD_THRESHOLD_TICKS.getPath());
        assertEquals(List.of("debug", "debugLogs"), LimenCommonConfig.DEBUG_LOGS.getPath());
        assertEquals(List.of("client", "enableEntityAnimationDebug"), LimenClientConfig.ENABLE_ENTITY_ANIMATION_DEBUG.getPath());
        assertEquals(6, LimenCommonConfig.CHAINSWORD_HOLD_THRESHOLD_TICKS.get());
        assertEquals(10, LimenCommonConfig.ARTISAN_BOX_LINK_DISTANCE.get());
        assertEquals(0.7D, LimenCommonConfig.SHOCKED_FOV_SCALE.get());
        assertFalse(LimenClientConfig.ENABLE_ENTITY_ANIMATION_DEBUG.get());
    }

    @Test
    void attributesAndClientPartsAreRegistered() {
        // The PAMA detector's default attribute value must equal the PAMA_DETECTOR_HEALTH config
        // value, so the config feeds the attribute.
        assertEquals(LimenCommonConfig.PAMA_DETECTOR_HEALTH.get(),
                DefaultAttributes.m_22297_(ModEntities.PAMA_DETECTOR.get()).m_22250_(Attributes.f_22276_).m_22135_());
        assertTrue(DefaultAttributes.m_22301_(ModEntities.AUTONOMOUS_SPIDER.get()));
        assertTrue(DefaultAttributes.m_22301_(ModEntities.ZOMBIE_CHIPPED.get()));
        assertTrue(DefaultAttributes.m_22301_(ModEntities.SKELETON_CHIPPED.get()));

        // The map holds 6 entity renderers, one for each of the 6 registered entities.
        assertEquals(6, EntityRenderers.f_174031_.size());
        assertTrue(BlockEntityRenderers.f_173585_.containsKey(ModBlockEntities.ARTISAN_BOX.get()));
        assertNotNull(MenuScreens.m_96199_(ModMenuTypes.ARTISAN_BOX.get()));
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.m_109282_(ModBlocks.STRUCTURE_VOID_BLOCK.get().m_49966_()));
        assertNotNull(ItemProperties.getProperty(ModItems.ELECTROMAGNETIC_CROSSBOW.get(), new ResourceLocation("minecraft", "pull")));
        assertNotNull(ItemProperties.getProperty(ModItems.CHAINSWORD.get(), Limen.id("overheated")));
        assertNotNull(ItemProperties.getProperty(ModItems.LIVING_SHIELD.get(), Limen.id("charged")));

        List<?> keys = List.of(Minecraft.m_91087_().f_91066_.f_92059_);
        // Each of the three SELECT_SLOT keys has to be among the game's registered key mappings.
        for (int i = 0; i < 3; i++) assertTrue(keys.contains(ArtisanHotbarKeys.SELECT_SLOT[i]));
        int hotbar = GuiOverlayManager.indexOf(VanillaGuiOverlay.HOTBAR.id());
        // The artisan hotbars overlay must come directly after the vanilla hotbar overlay.
        assertEquals(Limen.id("artisan_hotbars"), GuiOverlayManager.getOverlays().get(hotbar + 1).id());
    }
}

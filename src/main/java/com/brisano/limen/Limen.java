/*
 * Entry class of the mod, built once by the loader. Its constructor hands the mod event bus to
 * each content registry in turn, registers the configs and hooks commonSetup onto that bus, where
 * the network channel is registered later. It also registers this instance on the Forge game bus
 * and initializes GeckoLib. The static id helper builds resource locations under the mod's
 * namespace for other classes.
 */
package com.brisano.limen;

import com.mojang.logging.LogUtils;
import com.brisano.limen.config.ModConfigs;
import com.brisano.limen.network.ModNetworking;
import com.brisano.limen.registry.ModBlockEntities;
import com.brisano.limen.registry.ModBlocks;
import com.brisano.limen.registry.ModCreativeTabs;
import com.brisano.limen.registry.ModEntities;
import com.brisano.limen.registry.ModItems;
import com.brisano.limen.registry.ModMenuTypes;
import com.brisano.limen.registry.ModMobEffects;
import com.brisano.limen.registry.ModSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

@Mod(Limen.MODID)
/*
 * Limen 模组主类
 * 负责注册模组内容、完成通用初始化并初始化 GeckoLib
 */
public final class Limen {
    public static final String MODID = "limen";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Limen() {
        // All the registries below and the setup listener attach to this one mod bus.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModEntities.register(modEventBus);
        ModMobEffects.register(modEventBus);
        ModSounds.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModConfigs.register();
        // Networking waits for the common setup event instead of running here in the constructor.
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);
        GeckoLib.initialize();
    }

    /*
     * 创建指定模组命名空间下的资源标识符。
     */
    public static ResourceLocation id(String path) {
        // Example: id("artisan_box") gives limen:artisan_box.
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    /*
     * 在 Forge 公共初始化阶段注册网络通道
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        ModNetworking.register();
        LOGGER.info("Limen common setup complete.");
    }
}

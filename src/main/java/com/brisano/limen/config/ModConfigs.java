/*
 * Registers both config specs with Forge for the active mod, common then client; reading each SPEC
 * here runs that holder's static initializer first.
 */
package com.brisano.limen.config;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public final class ModConfigs {
    private ModConfigs() {
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, LimenCommonConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, LimenClientConfig.SPEC);
    }
}

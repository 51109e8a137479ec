// Stand-in for the host's API: per-mod loading context holding the mod's own event bus.
package net.minecraftforge.fml.javafmlmod;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final Map<String, FMLJavaModLoadingContext> CONTEXTS = new LinkedHashMap<>();
    private static FMLJavaModLoadingContext current;

    private final String modId;
    private final EventBus modEventBus;

    private FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
        this.modEventBus = new EventBus(modId + " mod bus");
    }

    public static FMLJavaModLoadingContext get() {
        // With no mod made current, this stub falls back to a fixed mod id, while Forge returns
        // the context of the mod container active on the loading thread.
        if (current == null) current = forMod("limen");
        return current;
    }

    public static FMLJavaModLoadingContext forMod(String modId) {
        return CONTEXTS.computeIfAbsent(modId, FMLJavaModLoadingContext::new);
    }

    public static FMLJavaModLoadingContext setCurrent(String modId) {
        current = forMod(modId);
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public String getModId() {
        return modId;
    }
}

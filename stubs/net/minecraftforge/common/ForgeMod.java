// Stand-in for the host's API: Forge's own registry entries (the entity reach attribute).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    /**
     * Registered straight into the registry at class load here; Forge registers it through
     * deferred registration.
     */
    public static final RegistryObject<Attribute> ENTITY_REACH = attribute("entity_reach",
            new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D).m_22084_(true));

    private ForgeMod() {
    }

    private static RegistryObject<Attribute> attribute(String name, Attribute attribute) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("forge", name);
        if (!ForgeRegistries.ATTRIBUTES.containsKey(id)) ForgeRegistries.ATTRIBUTES.register(id, attribute);
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }
}

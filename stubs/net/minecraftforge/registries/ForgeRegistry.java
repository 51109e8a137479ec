// Stand-in for the host's API: the one registry of each kind, shared with vanilla's BuiltInRegistries.
package net.minecraftforge.registries;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    public static final List<String> ORDER = List.of(
            "minecraft:block", "minecraft:item", "minecraft:sound_event", "minecraft:fluid", "minecraft:mob_effect",
            "minecraft:enchantment", "minecraft:entity_type", "minecraft:potion", "minecraft:particle_type",
            "minecraft:block_entity_type", "minecraft:attribute", "minecraft:menu", "minecraft:recipe_type",
            "minecraft:recipe_serializer", "minecraft:creative_mode_tab");

    private static final Map<ResourceLocation, ForgeRegistry<?>> BY_NAME = new LinkedHashMap<>();

    private final ResourceLocation name;
    private final MappedRegistry<V> store;

    private ForgeRegistry(ResourceLocation name, MappedRegistry<V> store) {
        this.name = name;
        this.store = store;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> of(ResourceLocation name) {
        ForgeRegistry<?> found = BY_NAME.get(name);
        if (found == null) {
            MappedRegistry<V> store = (MappedRegistry<V>) builtIn(name);
            // Any name yields a registry here: an unknown one gets a new empty store on first
            // lookup, while Forge's lookup of an unknown registry name gives null.
            if (store == null) store = new MappedRegistry<>(ResourceKey.m_135788_(name));
            found = new ForgeRegistry<>(name, store);
            BY_NAME.put(name, found);
        }
        return (ForgeRegistry<V>) found;
    }

    static <V> ForgeRegistry<V> of(String name) {
        return of(new ResourceLocation(name));
    }

    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return of(key.m_135782_());
    }

    @Nullable
    private static MappedRegistry<?> builtIn(ResourceLocation name) {
        for (Field f : BuiltInRegistries.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || !Registry.class.isAssignableFrom(f.getType())) continue;
            try {
                Object value = f.get(null);
                if (value instanceof MappedRegistry<?> reg && name.equals(reg.m_123023_().m_135782_())) return reg;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    public static synchronized List<ResourceLocation> registrationOrder() {
        List<ResourceLocation> names = new ArrayList<>();
        for (String n : ORDER) names.add(new ResourceLocation(n));
        List<ResourceLocation> rest = new ArrayList<>(BY_NAME.keySet());
        rest.removeAll(names);
        rest.sort((a, b) -> a.toString().compareTo(b.toString()));
        names.addAll(rest);
        return names;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public void register(String key, V value) {
        register(new ResourceLocation(key), value);
    }

    @Override
    public void register(ResourceLocation key, V value) {
        // Only a duplicate key is refused by this stub itself; Forge also refuses registration
        // once a registry is locked.
        if (store.m_7804_(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        store.m_255290_(key, value);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return store.m_7804_(key);
    }

    @Override
    public boolean containsValue(V value) {
        return store.m_7981_(value) != null;
    }

    @Override
    public boolean isEmpty() {
        return store.m_6566_().isEmpty();
    }

    @Nullable
    @Override
    public V getValue(ResourceLocation key) {
        return store.m_7745_(key);
    }

    @Nullable
    @Override
    public ResourceLocation getKey(V value) {
        return store.m_7981_(value);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return store.m_6566_();
    }

    @Override
    public Collection<V> getValues() {
        List<V> values = new ArrayList<>();
        store.forEach(values::add);
        return values;
    }

    @Override
    public Set<Map.Entry<ResourceLocation, V>> getEntries() {
        Map<ResourceLocation, V> map = new LinkedHashMap<>();
        for (ResourceLocation key : store.m_6566_()) map.put(key, store.m_7745_(key));
        return map.entrySet();
    }

    @Override
    public Iterator<V> iterator() {
        return store.iterator();
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + name + "]";
    }
}

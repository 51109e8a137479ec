// Stand-in for the host's API: the inputs of a loot roll (parameters and dynamic drops).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final Map<ResourceLocation, DynamicDrop> dynamicDrops;

    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, Map<ResourceLocation, DynamicDrop> dynamicDrops) {
        this.level = level;
        this.params = params;
        this.dynamicDrops = dynamicDrops;
    }

    // The parameter, or null where the roll has none.
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T param(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    public void m_287188_(ResourceLocation name, Consumer<ItemStack> output) {
        DynamicDrop drop = dynamicDrops.get(name);
        if (drop != null)
            drop.m_287259_(output);
    }

    @FunctionalInterface
    public interface DynamicDrop {
        void m_287259_(Consumer<ItemStack> output);
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private final Map<ResourceLocation, DynamicDrop> dynamicDrops = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder m_287289_(LootContextParam<T> param, @Nullable T value) {
            if (value == null)
                params.remove(param);
            else
                params.put(param, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T m_287159_(LootContextParam<T> param) {
            T value = (T) params.get(param);
            if (value == null)
                throw new NoSuchElementException(param.toString());
            return value;
        }

        public Builder m_287145_(ResourceLocation name, DynamicDrop drop) {
            DynamicDrop old = dynamicDrops.put(name, drop);
            if (old != null)
                throw new IllegalStateException("Duplicated dynamic drop '" + name + "'");
            return this;
        }

        public LootParams m_287235_(LootContextParamSet paramSet) {
            // The set is ignored here, whereas the game throws IllegalArgumentException when a
            // required parameter is missing or a parameter the set does not allow is given.
            return new LootParams(level, new HashMap<>(params), new HashMap<>(dynamicDrops));
        }
    }
}

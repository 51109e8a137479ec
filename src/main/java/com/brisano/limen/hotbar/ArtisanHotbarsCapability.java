/*
 * Gives each player one ArtisanHotbars instance through the Forge capability system and keeps it
 * across player clones. The mod-bus class registers the type, attach adds a Provider to every
 * Player entity, and the Provider hands out that instance and routes its NBT save and load to it.
 * On a clone the original's capabilities are revived just long enough to copy state into the new
 * player. Dimension changes, respawns and logins only set the dirty flag.
 */
package com.brisano.limen.hotbar;

import com.brisano.limen.Limen;

import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Attaches {@link ArtisanHotbars} to every player and carries it across player clones.
 * Everything player-facing reaches the carrier through {@link #get}.
 */
@Mod.EventBusSubscriber(modid = "limen")
public final class ArtisanHotbarsCapability {

    /**
     * Resolved by its token's type; it matches the class registered in
     * ModBus.registerCapabilities.
     */
    public static final Capability<ArtisanHotbars> ARTISAN_HOTBARS =
            CapabilityManager.get(new CapabilityToken<>() {});

    /**
     * Key under which the Provider is attached, so the carrier's NBT is stored under this name in
     * the player's saved data.
     */
    public static final ResourceLocation ID = Limen.id("artisan_hotbars");

    private ArtisanHotbarsCapability() {
    }

    /** The player's carrier, or {@link Optional#empty()} for a null player or one without the capability. */
    public static Optional<ArtisanHotbars> get(@Nullable Player player) {
        if (player == null) return Optional.empty();
        // resolve() turns the LazyOptional into a plain Optional, which is empty once the player's
        // capabilities are invalidated.
        return player.getCapability(ARTISAN_HOTBARS).resolve();
    }

    @Mod.EventBusSubscriber(modid = "limen", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {
        private ModBus() {
        }

        @SubscribeEvent
        public static void registerCapabilities(RegisterCapabilitiesEvent event) {
            event.register(ArtisanHotbars.class);
        }
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        // Attaches for every Player entity, so both client and server players carry an instance.
        if (event.getObject() instanceof Player) {
            event.addCapability(ID, new Provider());
        }
    }

    /** Copies the carrier from the original player to the clone. */
    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        // The original's capabilities are invalidated before Clone fires; without reviving,
        // get(original) would be empty and the state would not be copied.
        original.reviveCaps();
        get(original).ifPresent(from -> get(event.getEntity()).ifPresent(to -> to.copyFrom(from)));
        // Invalidates again so the old player's LazyOptional does not stay usable after the copy.
        original.invalidateCaps();
    }

    /** Marks the state dirty after a dimension change, respawn or login so it is synced again. */
    @SubscribeEvent
    public static void changedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        get(event.getEntity()).ifPresent(ArtisanHotbars::setChanged);
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
        get(event.getEntity()).ifPresent(ArtisanHotbars::setChanged);
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        get(event.getEntity()).ifPresent(ArtisanHotbars::setChanged);
    }

    private static final class Provider implements ICapabilitySerializable<CompoundTag> {
        /**
         * Created with the entity; deserializeNBT fills it when saved data is loaded.
         */
        private final ArtisanHotbars hotbars = new ArtisanHotbars();
        private final LazyOptional<ArtisanHotbars> optional = LazyOptional.of(() -> hotbars);

        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            // orEmpty hands back the optional only when the requested capability is
            // ARTISAN_HOTBARS; the side is ignored.
            return ARTISAN_HOTBARS.orEmpty(cap, optional);
        }

        @Override
        public CompoundTag serializeNBT() {
            return hotbars.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            hotbars.deserializeNBT(tag);
        }
    }
}

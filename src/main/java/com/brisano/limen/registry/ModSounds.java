/*
 * Registers three sound events in the "limen" namespace through a private helper that uses one
 * name for both the registry entry and the sound's id.
 */
package com.brisano.limen.registry;

import com.brisano.limen.Limen;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
  private static final DeferredRegister<SoundEvent> SOUNDS =
      DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "limen");

  /**
   * These initializers call register(String), which uses SOUNDS, so SOUNDS must stay declared
   * above them; moved below, it would still be null here and class initialization would fail with
   * a NullPointerException.
   */
  public static final RegistryObject<SoundEvent> CHAINSWORD_START = register("chainsword_start");
  public static final RegistryObject<SoundEvent> CHAINSWORD_GRIND = register("chainsword_grind");
  public static final RegistryObject<SoundEvent> CHAINSWORD_OVERHEAT = register("chainsword_overheat");

  private ModSounds() {
  }

  /**
   * Overloads the public register(IEventBus); Java picks this one for a String argument.
   */
  private static RegistryObject<SoundEvent> register(String name) {
    return SOUNDS.register(name, () -> SoundEvent.m_262824_(Limen.id(name)));
  }

  public static void register(IEventBus modBus) {
    SOUNDS.register(modBus);
  }
}

/*
 * Registers two status effects in the "limen" namespace, one harmful and one beneficial, each an
 * empty anonymous subclass of MobEffect holding only a category and a colour value.
 */
package com.brisano.limen.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMobEffects {
  private static final DeferredRegister<MobEffect> MOB_EFFECTS =
      DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "limen");

  /**
   * The empty anonymous subclass is needed because MobEffect's constructor is protected; it
   * overrides nothing, so the effect keeps MobEffect's default behaviour.
   */
  public static final RegistryObject<MobEffect> SHOCKED =
      MOB_EFFECTS.register(
          "shocked",
          () -> new MobEffect(MobEffectCategory.HARMFUL, 0x6B0F16) {
          });

  public static final RegistryObject<MobEffect> OVERCLOCK =
      MOB_EFFECTS.register(
          "overclock",
          () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x36C9E0) {
          });

  private ModMobEffects() {
  }

  /**
   * Attach with the mod bus before SHOCKED or OVERCLOCK is read with get().
   */
  public static void register(IEventBus modBus) {
    MOB_EFFECTS.register(modBus);
  }
}

/*
 * Registers six entity types in the "limen" namespace, four in the MONSTER category and two in
 * MISC. Each supplier runs the vanilla entity type builder on a constructor reference and ends
 * with a string id made by Limen.id from the same literal used as the registry name, so renaming
 * one without the other would make them differ. ModItems hands the four monster types to spawn
 * eggs as suppliers, so those eggs resolve the types only after this register is filled.
 */
package com.brisano.limen.registry;

import com.brisano.limen.Limen;
import com.brisano.limen.entity.monster.AutonomousSpiderEntity;
import com.brisano.limen.entity.monster.PamaDetectorEntity;
import com.brisano.limen.entity.monster.SkeletonChippedEntity;
import com.brisano.limen.entity.monster.ZombieChippedEntity;
import com.brisano.limen.entity.projectile.ChargedCoilArrowEntity;
import com.brisano.limen.entity.projectile.CoilFieldEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
  private static final DeferredRegister<EntityType<?>> ENTITIES =
      DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "limen");

  /**
   * Monster entries let Java infer the entity class from the constructor reference, unlike the
   * MISC entries below, which name it explicitly.
   */
  public static final RegistryObject<EntityType<PamaDetectorEntity>> PAMA_DETECTOR =
      ENTITIES.register(
          "pama_detector",
          () -> EntityType.Builder.m_20704_(PamaDetectorEntity::new, MobCategory.MONSTER)
              .m_20699_(0.7F, 0.7F)
              .m_20702_(8)
              .m_20712_(Limen.id("pama_detector").toString()));

  /**
   * The explicit type argument fixes the builder's type to ChargedCoilArrowEntity so the built
   * type matches this field's declared type; the MISC entries also add a builder call that the
   * monster entries do not.
   */
  public static final RegistryObject<EntityType<ChargedCoilArrowEntity>> CHARGED_COIL_ARROW =
      ENTITIES.register(
          "charged_coil_arrow",
          () -> EntityType.Builder.<ChargedCoilArrowEntity>m_20704_(
                  ChargedCoilArrowEntity::new,
                  MobCategory.MISC)
              .m_20699_(0.5F, 0.5F)
              .m_20702_(4)
              .m_20717_(20)
              .m_20712_(Limen.id("charged_coil_arrow").toString()));

  /**
   * Same shape as the coil arrow entry with its own numbers; no spawn egg refers to this type.
   */
  public static final RegistryObject<EntityType<CoilFieldEntity>> COIL_FIELD =
      ENTITIES.register(
          "coil_field",
          () -> EntityType.Builder.<CoilFieldEntity>m_20704_(
                  CoilFieldEntity::new,
                  MobCategory.MISC)
              .m_20699_(3.0F, 3.0F)
              .m_20702_(8)
              .m_20717_(1)
              .m_20712_(Limen.id("coil_field").toString()));

  public static final RegistryObject<EntityType<AutonomousSpiderEntity>> AUTONOMOUS_SPIDER =
      ENTITIES.register(
          "autonomous_spider",
          () -> EntityType.Builder.m_20704_(AutonomousSpiderEntity::new, MobCategory.MONSTER)
              .m_20699_(1.4F, 0.9F)
              .m_20702_(8)
              .m_20712_(Limen.id("autonomous_spider").toString()));

  public static final RegistryObject<EntityType<ZombieChippedEntity>> ZOMBIE_CHIPPED =
      ENTITIES.register(
          "zombie_chipped",
          () -> EntityType.Builder.m_20704_(ZombieChippedEntity::new, MobCategory.MONSTER)
              .m_20699_(0.6F, 1.95F)
              .m_20702_(8)
              .m_20712_(Limen.id("zombie_chipped").toString()));

  public static final RegistryObject<EntityType<SkeletonChippedEntity>> SKELETON_CHIPPED =
      ENTITIES.register(
          "skeleton_chipped",
          () -> EntityType.Builder.m_20704_(SkeletonChippedEntity::new, MobCategory.MONSTER)
              .m_20699_(0.6F, 1.99F)
              .m_20702_(8)
              .m_20712_(Limen.id("skeleton_chipped").toString()));

  private ModEntities() {
  }

  /**
   * Must be attached to the mod bus before any field above is read with get(), including by the
   * spawn eggs in ModItems.
   */
  public static void register(IEventBus modBus) {
    ENTITIES.register(modBus);
  }
}

/*
 * Declares the mod's one block entity type in a deferred register under the "limen" namespace and
 * attaches that register to a mod event bus. The type's supplier reads the artisan box block from
 * ModBlocks, so the block register has to be attached as well and filled before this supplier
 * runs.
 */
package com.brisano.limen.registry;

import com.brisano.limen.block.entity.ArtisanBoxBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
  private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
      DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "limen");

  /**
   * The supplier runs only when the registry is filled; ModBlocks.ARTISAN_BOX.get() fails if the
   * block has not been registered by then.
   */
  public static final RegistryObject<BlockEntityType<ArtisanBoxBlockEntity>> ARTISAN_BOX =
      BLOCK_ENTITIES.register(
          "artisan_box",
          () -> BlockEntityType.Builder.m_155273_(ArtisanBoxBlockEntity::new, ModBlocks.ARTISAN_BOX.get()).m_58966_(null));

  private ModBlockEntities() {
  }

  /**
   * Must be called with the mod event bus before registration fires; until then no supplier above
   * has run and ARTISAN_BOX.get() cannot be used.
   */
  public static void register(IEventBus modBus) {
    BLOCK_ENTITIES.register(modBus);
  }
}

/*
 * Registers the mod's items in the "limen" namespace: four spawn eggs bound to ModEntities types,
 * block items for the three ModBlocks entries, items of custom classes, and plain Item instances,
 * one of them with food properties. Block items call ModBlocks get() inside their suppliers, so
 * the block register must be attached to the same bus. ModCreativeTabs reads most of these fields
 * to fill its tab, and none of them can be read with get() until this register has been attached
 * and filled.
 */
package com.brisano.limen.registry;

import com.brisano.limen.Limen;
import com.brisano.limen.item.ArtisanBoxItem;
import com.brisano.limen.item.ArtisanHeartItem;
import com.brisano.limen.item.ChainswordItem;
import com.brisano.limen.item.ChargedCoilArrowItem;
import com.brisano.limen.item.DeflectionShieldItem;
import com.brisano.limen.item.ElectromagneticCrossbowItem;
import com.brisano.limen.item.LivingShieldItem;
import com.brisano.limen.item.MarshmallowOnABlazeRodItem;
import com.brisano.limen.item.PatchouliBookItem;
import com.brisano.limen.item.PolearmCombatTechniquesItem;
import com.brisano.limen.item.RoyalPolearmItem;
import com.brisano.limen.item.StructureVoidBlockItem;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
  private static final DeferredRegister<Item> ITEMS =
      DeferredRegister.create(ForgeRegistries.ITEMS, "limen");

  /**
   * Spawn eggs take the RegistryObject itself, which is a supplier, instead of calling get(), so
   * the entity type is looked up later rather than while the item is built.
   */
  public static final RegistryObject<Item> PAMA_DETECTOR_SPAWN_EGG =
      ITEMS.register(
          "pama_detector_spawn_egg",
          () -> new ForgeSpawnEggItem(ModEntities.PAMA_DETECTOR, 0x2B3038, 0xD94A4A, new Item.Properties()));

  public static final RegistryObject<Item> AUTONOMOUS_SPIDER_SPAWN_EGG =
      ITEMS.register(
          "autonomous_spider_spawn_egg",
          () -> new ForgeSpawnEggItem(ModEntities.AUTONOMOUS_SPIDER, 0x3C4046, 0xA61F2D, new Item.Properties()));

  public static final RegistryObject<Item> ZOMBIE_CHIPPED_SPAWN_EGG =
      ITEMS.register(
          "zombie_chipped_spawn_egg",
          () -> new ForgeSpawnEggItem(ModEntities.ZOMBIE_CHIPPED, 0x4D6C52, 0xA71F2E, new Item.Properties()));

  public static final RegistryObject<Item> SKELETON_CHIPPED_SPAWN_EGG =
      ITEMS.register(
          "skeleton_chipped_spawn_egg",
          () -> new ForgeSpawnEggItem(ModEntities.SKELETON_CHIPPED, 0xB7B8BA, 0x7F2020, new Item.Properties()));

  /**
   * A plain item with default properties and no behaviour of its own.
   */
  public static final RegistryObject<Item> DAMAGED_CHIP =
      ITEMS.register("damaged_chip", () -> new Item(new Item.Properties()));

  /**
   * A plain BlockItem for ModBlocks.AUTONOMOUS_SPIDER_REMAINS; get() sits inside the supplier so
   * it runs only once blocks are registered.
   */
  public static final RegistryObject<Item> AUTONOMOUS_SPIDER_REMAINS =
      ITEMS.register(
          "autonomous_spider_remains",
          () -> new BlockItem(ModBlocks.AUTONOMOUS_SPIDER_REMAINS.get(), new Item.Properties()));

  /**
   * Uses StructureVoidBlockItem instead of BlockItem, so any placement behaviour for this block
   * comes from that class.
   */
  public static final RegistryObject<Item> STRUCTURE_VOID_BLOCK =
      ITEMS.register(
          "structure_void_block",
          () -> new StructureVoidBlockItem(ModBlocks.STRUCTURE_VOID_BLOCK.get(), new Item.Properties()));

  public static final RegistryObject<Item> MINDCONTROL_CHIP =
      ITEMS.register("mindcontrol_chip", () -> new Item(new Item.Properties()));

  public static final RegistryObject<Item> REDSTONE_MONSTER_HUNTER =
      ITEMS.register("redstone_monster_hunter", () -> new Item(new Item.Properties()));

  public static final RegistryObject<Item> CHARGED_COIL_ARROW =
      ITEMS.register(
          "charged_coil_arrow",
          () -> new ChargedCoilArrowItem(new Item.Properties()));

  public static final RegistryObject<Item> ELECTROMAGNETIC_CROSSBOW =
      ITEMS.register(
          "electromagnetic_crossbow",
          () -> new ElectromagneticCrossbowItem(new Item.Properties().m_41503_(768)));

  /**
   * The book gets its own registry name turned into an id by Limen.id, so renaming the entry means
   * changing both literals.
   */
  public static final RegistryObject<Item> LEAVES_OF_GRASS =
      ITEMS.register(
          "leaves_of_grass",
          () -> new PatchouliBookItem(new Item.Properties().m_41487_(1), Limen.id("leaves_of_grass")));

  public static final RegistryObject<Item> POLEARM_COMBAT_TECHNIQUES =
      ITEMS.register(
          "polearm_combat_techniques",
          () -> new PolearmCombatTechniquesItem(new Item.Properties().m_41487_(1)));

  public static final RegistryObject<Item> ROYAL_POLEARM =
      ITEMS.register("royal_polearm", () -> new RoyalPolearmItem(new Item.Properties().m_41503_(812)));

  public static final RegistryObject<Item> LIVING_SHIELD =
      ITEMS.register("living_shield", () -> new LivingShieldItem(new Item.Properties().m_41503_(336)));

  public static final RegistryObject<Item> DEFLECTION_SHIELD =
      ITEMS.register("deflection_shield", () -> new DeflectionShieldItem(new Item.Properties().m_41503_(336)));

  /**
   * ArtisanBoxItem is built with ModBlocks.ARTISAN_BOX, making it the item form of that block;
   * like the other block items it depends on the block register being filled first.
   */
  public static final RegistryObject<Item> ARTISAN_BOX =
      ITEMS.register("artisan_box", () -> new ArtisanBoxItem(ModBlocks.ARTISAN_BOX.get(), new Item.Properties().m_41487_(1)));

  /**
   * Its properties chain adds a second call beyond the one the other single-stack items use.
   */
  public static final RegistryObject<Item> ARTISAN_HEART =
      ITEMS.register("artisan_heart", () -> new ArtisanHeartItem(new Item.Properties().m_41487_(1).m_41486_()));

  public static final RegistryObject<Item> CHAINSWORD =
      ITEMS.register("chainsword", () -> new ChainswordItem(new Item.Properties()));

  /**
   * The effect is given with probability 1.0F, so it is applied every time the marshmallow is
   * eaten; MobEffectInstance takes a duration of 100 ticks, which is 5 seconds at 20 ticks per
   * second, and amplifier 0, the first level. The effect is passed as a supplier, so the effect
   * registry entry is read only when the food needs it.
   */
  public static final RegistryObject<Item> MARSHMALLOW =
      ITEMS.register(
          "marshmallow",
          () -> new Item(new Item.Properties().m_41489_(
              new FoodProperties.Builder()
                  .m_38760_(2)
                  .m_38758_(0.3F)
                  .m_38766_()
                  .m_38765_()
                  .effect(() -> new MobEffectInstance(MobEffects.f_19596_, 100, 0), 1.0F)
                  .m_38767_())));

  /**
   * A plain item, while the blaze rod variant below has its own class.
   */
  public static final RegistryObject<Item> MARSHMALLOW_ONASTICK =
      ITEMS.register("marshmallow_onastick", () -> new Item(new Item.Properties().m_41487_(1)));

  public static final RegistryObject<Item> MARSHMALLOW_ONABLAZEROD =
      ITEMS.register(
          "marshmallow_onablazerod",
          () -> new MarshmallowOnABlazeRodItem(new Item.Properties().m_41487_(1)));

  public static final RegistryObject<Item> ELECTROMAGNETIC_CROSSBOW_BLUEPRINT =
      ITEMS.register("electromagnetic_crossbow_blueprint", () -> new Item(new Item.Properties().m_41487_(1)));

  public static final RegistryObject<Item> POWERED_POLEARM_BLUEPRINT =
      ITEMS.register("powered_polearm_blueprint", () -> new Item(new Item.Properties().m_41487_(1)));

  private ModItems() {
  }

  /**
   * Attach with the mod bus; ModCreativeTabs and any other reader of these fields need this
   * register filled before calling get().
   */
  public static void register(IEventBus modBus) {
    ITEMS.register(modBus);
  }
}

/*
 * Defines one creative mode tab in the "limen" namespace whose icon and contents are given as
 * lambdas over ModItems entries. Both lambdas call get() only when the tab asks for them, so the
 * items need to be registered by the time the tab is built, not when this class loads. Moving a
 * get() call out of its lambda would run it during class initialization, before the item registry
 * is filled, and fail.
 */
package com.brisano.limen.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
  private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
      DeferredRegister.create(Registries.f_279569_, "limen");

  /**
   * The tab id "limen" and the text key "itemGroup.limen" are separate literals; changing one does
   * not change the other.
   */
  public static final RegistryObject<CreativeModeTab> LIMEN_TAB =
      CREATIVE_TABS.register(
          "limen",
          () -> CreativeModeTab.builder()
              .m_257941_(Component.m_237115_("itemGroup.limen"))
              .m_257737_(() -> new ItemStack(ModItems.PAMA_DETECTOR_SPAWN_EGG.get()))
              .m_257501_((parameters, output) -> {
                // Items appear in the tab in the order they are passed to output, so reordering
                // these calls reorders the tab; an item registered in ModItems but not passed here
                // is not shown in this tab.
                output.m_246326_(ModItems.AUTONOMOUS_SPIDER_SPAWN_EGG.get());
                output.m_246326_(ModItems.PAMA_DETECTOR_SPAWN_EGG.get());
                output.m_246326_(ModItems.AUTONOMOUS_SPIDER_REMAINS.get());
                // This is the item from ModItems, not the block of the same name in ModBlocks;
                // output takes items.
                output.m_246326_(ModItems.STRUCTURE_VOID_BLOCK.get());
                output.m_246326_(ModItems.ARTISAN_BOX.get());
                output.m_246326_(ModItems.ARTISAN_HEART.get());
                output.m_246326_(ModItems.SKELETON_CHIPPED_SPAWN_EGG.get());
                output.m_246326_(ModItems.ZOMBIE_CHIPPED_SPAWN_EGG.get());
                output.m_246326_(ModItems.DAMAGED_CHIP.get());
                output.m_246326_(ModItems.CHARGED_COIL_ARROW.get());
                output.m_246326_(ModItems.ELECTROMAGNETIC_CROSSBOW.get());
                output.m_246326_(ModItems.MINDCONTROL_CHIP.get());
                output.m_246326_(ModItems.LEAVES_OF_GRASS.get());
                output.m_246326_(ModItems.POLEARM_COMBAT_TECHNIQUES.get());
                output.m_246326_(ModItems.ROYAL_POLEARM.get());
                output.m_246326_(ModItems.CHAINSWORD.get());
                output.m_246326_(ModItems.MARSHMALLOW.get());
                output.m_246326_(ModItems.MARSHMALLOW_ONASTICK.get());
                output.m_246326_(ModItems.MARSHMALLOW_ONABLAZEROD.get());
                output.m_246326_(ModItems.LIVING_SHIELD.get());
                output.m_246326_(ModItems.DEFLECTION_SHIELD.get());
                output.m_246326_(ModItems.ELECTROMAGNETIC_CROSSBOW_BLUEPRINT.get());
                output.m_246326_(ModItems.POWERED_POLEARM_BLUEPRINT.get());
              })
              .m_257652_());

  private ModCreativeTabs() {
  }

  /**
   * Attach this after ModItems is attached; the content lambda reads item registry objects when it
   * runs.
   */
  public static void register(IEventBus modBus) {
    CREATIVE_TABS.register(modBus);
  }
}

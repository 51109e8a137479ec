/*
 * Registers the artisan box menu type in the "limen" namespace with a Forge menu factory and
 * attaches that register to the mod bus.
 */
package com.brisano.limen.registry;

import com.brisano.limen.inventory.ArtisanBoxMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenuTypes {
  private static final DeferredRegister<MenuType<?>> MENU_TYPES =
      DeferredRegister.create(ForgeRegistries.MENU_TYPES, "limen");

  /**
   * The factory ignores the extra data buffer, so a menu built through it gets only the container
   * id and the player inventory; anything written to that buffer when the menu is opened is not
   * read here.
   */
  public static final RegistryObject<MenuType<ArtisanBoxMenu>> ARTISAN_BOX =
      MENU_TYPES.register(
          "artisan_box",
          () -> IForgeMenuType.create((containerId, inventory, data) -> new ArtisanBoxMenu(containerId, inventory)));

  private ModMenuTypes() {
  }

  public static void register(IEventBus modBus) {
    MENU_TYPES.register(modBus);
  }
}

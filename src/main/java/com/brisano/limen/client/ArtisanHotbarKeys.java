package com.brisano.limen.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 艺工快捷栏的 3 个选格键：按下即选中第 1/2/3 格艺工槽，再按已选中格的键则回到原版快捷栏。
 *
 * <p>默认不绑定任何按键；按键在 {@link ClientArtisanHotbarInput} 中每 tick 消费。
 */
@Mod.EventBusSubscriber(modid = "limen", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ArtisanHotbarKeys {

	/**
	 * Holder for the key mappings only; never instantiated.
	 */
	private ArtisanHotbarKeys() {
	}

	public static final String CATEGORY = "key.categories.limen";

	/** Index 0..2 selects artisan slot 1..3. */
	public static final KeyMapping[] SELECT_SLOT = new KeyMapping[3];

	static {
		// Array index i maps to the translation key suffix i + 1, so SELECT_SLOT[0] is
		// "artisan_hotbar_1".
		for (int i = 0; i < SELECT_SLOT.length; i++) {
			SELECT_SLOT[i] = new KeyMapping(
					"key.limen.artisan_hotbar_" + (i + 1),
					// IN_GAME context: the keys only act while no screen is open.
					KeyConflictContext.IN_GAME,
					InputConstants.Type.KEYSYM,
					// Unbound by default.
					InputConstants.f_84822_.m_84873_(),
					CATEGORY);
		}
	}

	/**
	 * The static block has already filled SELECT_SLOT when this runs, so every entry registered
	 * here is non-null.
	 */
	@SubscribeEvent
	public static void register(RegisterKeyMappingsEvent event) {
		for (KeyMapping key : SELECT_SLOT) {
			event.register(key);
		}
	}
}

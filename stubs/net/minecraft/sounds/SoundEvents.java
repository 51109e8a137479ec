// Stand-in for the host's API: the vanilla sounds the mod plays (ids are the host's names for them).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11668_ = create("block.anvil.land");
    public static final SoundEvent f_11675_ = create("item.armor.equip_generic");
    public static final SoundEvent f_11841_ = create("item.crossbow.loading_end");
    public static final SoundEvent f_11843_ = create("item.crossbow.loading_start");
    public static final SoundEvent f_11887_ = create("block.enchantment_table.use");
    public static final SoundEvent f_11889_ = create("block.ender_chest.open");
    public static final SoundEvent f_12107_ = create("item.lodestone_compass.lock");
    public static final SoundEvent f_12314_ = create("entity.player.attack.strong");
    public static final SoundEvent f_12363_ = create("entity.ravager.roar");
    public static final SoundEvent f_12408_ = create("block.shulker_box.close");
    public static final SoundEvent f_12409_ = create("block.shulker_box.open");
    public static final SoundEvent f_12514_ = create("item.trident.hit");
    public static final SoundEvent f_12520_ = create("item.trident.riptide_1");

    private SoundEvents() {
    }

    /**
     * Creates the event without registering it, unlike the real class, which registers each sound.
     */
    private static SoundEvent create(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}

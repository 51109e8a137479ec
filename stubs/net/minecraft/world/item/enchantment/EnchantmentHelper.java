// Stand-in for the host's API: enchantment effects on attacks. No enchantments are modelled, so they add nothing.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static float m_44833_(ItemStack stack, MobType mobType) {
        return 0.0F;
    }

    public static void m_44823_(LivingEntity target, Entity attacker) {
    }

    public static void m_44896_(LivingEntity attacker, Entity target) {
    }
}

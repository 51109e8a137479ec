// Stand-in for the host's API: an enchantment (no vanilla enchantments are modelled).
package net.minecraft.world.item.enchantment;

public abstract class Enchantment {
    protected Enchantment() {
    }
}

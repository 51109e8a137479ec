// Stand-in for the host's API: a weapon that shoots ammo items.
package net.minecraft.world.item;

import java.util.function.Predicate;

public abstract class ProjectileWeaponItem extends Item {
    /**
     * Checks for ArrowItem, where the game checks the arrows item tag.
     */
    public static final Predicate<ItemStack> f_43005_ = stack -> stack.m_41720_() instanceof ArrowItem;
    public static final Predicate<ItemStack> f_43006_ = f_43005_.or(stack -> stack.m_150930_(Items.f_42688_));

    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }

    public Predicate<ItemStack> m_6437_() {
        return m_6442_();
    }

    public abstract Predicate<ItemStack> m_6442_();

    @Override
    public int m_6473_() {
        return 1;
    }
}

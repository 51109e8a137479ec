/*
 * Arrow item whose fired projectile is a charged coil arrow entity instead of a vanilla arrow,
 * created from the shooter with a higher base damage.
 */
package com.brisano.limen.item;

import com.brisano.limen.entity.projectile.ChargedCoilArrowEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ChargedCoilArrowItem extends ArrowItem {
    public ChargedCoilArrowItem(Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack ammo, LivingEntity shooter) {
        ChargedCoilArrowEntity arrow = new ChargedCoilArrowEntity(level, shooter);
        // Sets base damage to 2.5 on the new entity before it is returned to the caller that fires
        // it.
        arrow.m_36781_(2.5);
        return arrow;
    }
}

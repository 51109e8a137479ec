/*
 * Item that sets the entity it hits on fire for a short time, then runs the normal hit handling.
 */
package com.brisano.limen.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MarshmallowOnABlazeRodItem extends Item {
    private static final int BURN_SECONDS = 2;

    public MarshmallowOnABlazeRodItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The duration is given in seconds, not ticks.
        target.m_20254_(BURN_SECONDS);
        return super.m_7579_(stack, target, attacker);
    }
}

package com.brisano.limen.item;

import net.minecraft.world.item.Item;

/**
 * All shield behaviour comes from BaseShieldLikeItem. Nothing is added here.
 */
public class DeflectionShieldItem extends BaseShieldLikeItem {
    public DeflectionShieldItem(Properties properties) {
        super(properties);
    }
}

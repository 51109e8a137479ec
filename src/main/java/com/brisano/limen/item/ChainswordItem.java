/*
 * Sword that uses the diamond tier by default and refuses enchanting by every route: the
 * enchantable check, the enchantment value, book application and table application all say no.
 */
package com.brisano.limen.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.enchantment.Enchantment;

public class ChainswordItem extends SwordItem {
	public ChainswordItem(Properties properties) {
		this(Tiers.DIAMOND, properties);
	}

	public ChainswordItem(Tier tier, Properties properties) {
		// Attack damage bonus 3 on top of the tier's own bonus, and attack speed -2.4.
		super(tier, 3, -2.4f, properties);
	}

	@Override
	public boolean m_8120_(ItemStack stack) {
		return false;
	}

	@Override
	public int m_6473_() {
		// An enchantment value of zero leaves the enchanting table nothing to offer.
		return 0;
	}

	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return false;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		return false;
	}
}

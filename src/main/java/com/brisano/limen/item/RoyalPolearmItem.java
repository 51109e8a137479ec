/*
 * Defines a sword-based polearm that adds a flat +1.5 entity reach modifier on top of the sword's
 * own main-hand modifiers, and lets only players with polearm combat techniques start its held
 * action. The constructor builds the combined modifier map once. The slot lookup returns that map
 * for the main hand and falls back to the parent for every other slot. The interaction handler
 * checks LimenPlayerSkills before doing anything else. The duration, animation and tooltip
 * overrides return fixed values.
 */
package com.brisano.limen.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.brisano.limen.api.LimenPlayerSkills;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public class RoyalPolearmItem extends SwordItem {
    /**
     * Returned by m_8105_ for every stack, whatever its contents, and public so other code can
     * read the same value.
     */
    public static final int SPECIAL_USE_DURATION = 72000;

    /**
     * A single fixed UUID shared by every instance, so the reach modifier keeps the same identity
     * on every stack.
     */
    private static final UUID ENTITY_REACH_MODIFIER_UUID = UUID.fromString("e8cf7e42-0a97-4a42-b3f0-5b2cf66f65dd");
    /**
     * Built once per item in the constructor and never reassigned; it is immutable, so the same
     * instance can be handed out on every main-hand lookup.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public RoyalPolearmItem(Item.Properties properties) {
        // Without an explicit tier the item uses Tiers.DIAMOND.
        this(Tiers.DIAMOND, properties);
    }

    public RoyalPolearmItem(Tier tier, Item.Properties properties) {
        // 6 and -3.05F go to SwordItem as its attack damage and attack speed modifiers, which are
        // added to the tier's own values.
        super(tier, 6, -3.05F, properties);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Calls the parent directly because the override below would read defaultModifiers, which
        // is still null at this point in construction.
        builder.putAll(super.m_7167_(EquipmentSlot.MAINHAND));
        // ADDITION adds a flat 1.5, so any base reach v becomes v + 1.5 while the item is in the
        // main hand.
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
            ENTITY_REACH_MODIFIER_UUID,
            "Royal polearm reach",
            1.50D,
            AttributeModifier.Operation.ADDITION
        ));
        defaultModifiers = builder.build();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        // A player without the skill gets the held stack back at once, with no use started and no
        // sound played.
        if (!LimenPlayerSkills.hasPolearmCombatTechniques(player)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        player.m_6672_(usedHand);
        level.m_6263_(
            null,
            player.m_20185_(),
            player.m_20186_(),
            player.m_20189_(),
            SoundEvents.f_12520_,
            player.m_5720_(),
            0.35F,
            0.85F
        );
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return SPECIAL_USE_DURATION;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237115_("tooltip.limen.royal_polearm.0")
            .m_130940_(ChatFormatting.GRAY));
        tooltipComponents.add(Component.m_237115_("tooltip.limen.royal_polearm.1")
            .m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // Only MAINHAND gets the reach bonus; the offhand and armor slots fall through to the
        // sword's defaults.
        return equipmentSlot == EquipmentSlot.MAINHAND
            ? defaultModifiers
            : super.m_7167_(equipmentSlot);
    }
}

/*
 * One-time skill book. A player without the polearm combat techniques skill holds use for 32 ticks
 * in the bow pose. When the use finishes on the server, the skill is unlocked, a sound plays, the
 * use is counted in stats, and one copy is used up unless the player builds instantly. A player
 * who already has the skill cannot start using it. A finished use that arrives after the skill was
 * gained returns the stack unchanged.
 */
package com.brisano.limen.item;

import com.brisano.limen.api.LimenPlayerSkills;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class PolearmCombatTechniquesItem extends Item {
    private static final int USE_DURATION = 32;

    public PolearmCombatTechniquesItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        // Fails at once for players who already know the skill, so no use starts and nothing is
        // consumed.
        if (LimenPlayerSkills.hasPolearmCombatTechniques(player)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        player.m_6672_(usedHand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Checked again here because the skill may have been gained during the 32-tick use, and
        // because an entity that is not a player has no skill to unlock.
        if (!(livingEntity instanceof Player player) || LimenPlayerSkills.hasPolearmCombatTechniques(player)) {
            return stack;
        }

        if (!level.f_46443_) {
            LimenPlayerSkills.unlockPolearmCombatTechniques(player);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11887_, player.m_5720_(), 0.9F, 1.0F);

            if (player instanceof ServerPlayer serverPlayer) {
                // Records this item in the item-used statistic.
                serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
            }

            // The copy is spent only when instant build (creative) is off. An emptied stack
            // is returned as the shared empty stack.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
                if (stack.m_41619_()) {
                    return ItemStack.f_41583_;
                }
            }
        }

        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents,
                                TooltipFlag isAdvanced) {
        // Two fixed lines, gray and then dark gray, shown whether or not the reader has the skill.
        tooltipComponents.add(Component.m_237115_("tooltip.limen.polearm_combat_techniques.0")
                .m_130940_(ChatFormatting.GRAY));
        tooltipComponents.add(Component.m_237115_("tooltip.limen.polearm_combat_techniques.1")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}

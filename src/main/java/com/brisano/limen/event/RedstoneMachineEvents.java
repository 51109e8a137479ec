/*
 * Gives entities whose type is in LimenEntityTypeTags.REDSTONE_MACHINES two behaviours. Knockback
 * events on them are cancelled. Every fifth tick, while the level's f_46443_ flag is clear, a Mob
 * of such a type targets the nearest qualifying player within its follow range. A player qualifies
 * only when it passes m_6084_, is excluded by neither m_7500_ nor m_5833_, and carries f_19619_,
 * the effect that OverclockEffectEvents applies to targets of overclocked attackers.
 */
package com.brisano.limen.event;

import com.brisano.limen.api.tag.LimenEntityTypeTags;

import java.util.Comparator;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "limen")
public final class RedstoneMachineEvents {
    private RedstoneMachineEvents() {
    }

    @SubscribeEvent
    public static void onLivingKnockBack(LivingKnockBackEvent event) {
        if (event.getEntity().m_6095_().m_204039_(LimenEntityTypeTags.REDSTONE_MACHINES)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // f_19797_ % 5 limits the search to ticks 0, 5, 10 and so on of each mob's count, one tick
        // in five.
        if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().f_46443_ || mob.f_19797_ % 5 != 0) {
            return;
        }

        if (!mob.m_6095_().m_204039_(LimenEntityTypeTags.REDSTONE_MACHINES)) {
            return;
        }

        // A follow range of zero or below falls back to 16 blocks, so the search box never
        // collapses to the mob's own box.
        double followRange = mob.m_21133_(Attributes.f_22277_);
        if (followRange <= 0.0D) {
            followRange = 16.0D;
        }

        // The search box is the mob's bounding box grown by followRange, a box rather than a
        // sphere; the nearest match by m_20280_ is chosen.
        Player glowingTarget = mob.m_9236_().m_6443_(
                        Player.class,
                        mob.m_20191_().m_82400_(followRange),
                        player -> player.m_6084_()
                                && !player.m_7500_()
                                && !player.m_5833_()
                                && player.m_21023_(MobEffects.f_19619_)
                ).stream()
                .min(Comparator.comparingDouble(mob::m_20280_))
                .orElse(null);

        // With no match, the mob's current target is left as it is.
        if (glowingTarget != null) {
            mob.m_6710_(glowingTarget);
        }
    }
}

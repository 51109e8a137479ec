/*
 * Server-side roar of the living shield. When an entity using the living shield is attacked and
 * the roar is ready at the current game time, the roar is marked as used at that time and a sound
 * plays at the holder. Then each qualifying entity within 2 blocks of the holder's box receives
 * SHOCKED and Weakness. LivingShieldItem handles both the readiness check and the used mark, using
 * the same game time each time.
 */
package com.brisano.limen.event;

import com.brisano.limen.item.LivingShieldItem;
import com.brisano.limen.registry.ModItems;
import com.brisano.limen.registry.ModMobEffects;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "limen")
public final class LivingShieldEvents {
    /**
     * How far the holder's bounding box is inflated to find entities hit by the roar.
     */
    private static final double ROAR_RADIUS = 2.0D;

    private LivingShieldEvents() {
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity holder = event.getEntity();
        if (holder.m_9236_().f_46443_) {
            return;
        }

        // Only the stack in active use can trigger the roar. A shield that is just carried does
        // nothing.
        ItemStack stack = holder.m_21211_();
        if (!stack.m_150930_(ModItems.LIVING_SHIELD.get())) {
            return;
        }

        if (!LivingShieldItem.isRoarReady(stack, holder.m_9236_().m_46467_())) {
            return;
        }

        LivingShieldItem.markRoarUsed(stack, holder.m_9236_().m_46467_());
        holder.m_9236_().m_6263_(null, holder.m_20185_(), holder.m_20186_(), holder.m_20189_(), SoundEvents.f_12363_,
                SoundSource.PLAYERS, 1.0F, 1.0F);
        for (LivingEntity target : holder.m_9236_().m_6443_(LivingEntity.class,
                holder.m_20191_().m_82400_(ROAR_RADIUS), nearby -> shouldAffect(holder, nearby))) {
            // SHOCKED lasts 40 ticks (2 s). Weakness lasts 100 ticks (5 s) at amplifier 3, which
            // is level IV.
            target.m_7292_(new MobEffectInstance(ModMobEffects.SHOCKED.get(), 40, 0));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 3));
        }
    }

    /**
     * Uses the same holder, liveness, ally and player rules as the deflection shield's target
     * check. Tamed animals are hit only when their recorded owner is someone other than the
     * holder; a tamed animal with no owner on record is spared.
     */
    private static boolean shouldAffect(LivingEntity holder, LivingEntity target) {
        if (target == holder || !target.m_6084_() || target.m_7307_(holder) || holder.m_7307_(target)) {
            return false;
        }

        if (target instanceof Player player) {
            return !player.m_7500_() && !player.m_5833_();
        }

        if (target instanceof TamableAnimal animal && animal.m_21824_()) {
            return animal.m_21805_() != null && !animal.m_21805_().equals(holder.m_20148_());
        }

        // A mob is hit only when its target or the last mob that hurt it is the holder.
        if (target instanceof Mob mob) {
            return mob.m_5448_() == holder || mob.m_21188_() == holder;
        }

        return false;
    }
}

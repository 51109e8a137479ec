/*
 * Forge event handlers built around the ModMobEffects.OVERCLOCK effect. Knockback is cancelled for
 * any entity that passes the m_21023_ check for OVERCLOCK. When an attacker passes that check, its
 * hit is scaled by 1.5 against targets already carrying f_19619_, and f_19619_ is then applied for
 * 100 ticks. On each end-of-tick where the level's f_46443_ flag is clear, every
 * ElectromagneticCrossbowItem in the scanned slots and the offhand runs a timed auto-reload while
 * the player holds the effect. The reload's start tick is kept under "LimenAutoReloadStart" in the
 * crossbow's own tag, and without the effect that timer is cleared.
 */
package com.brisano.limen.event;

import com.brisano.limen.item.ElectromagneticCrossbowItem;
import com.brisano.limen.registry.ModMobEffects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "limen")
public final class OverclockEffectEvents {
    /**
     * 100 ticks, which is 5 seconds at 20 ticks per second.
     */
    private static final int OVERCLOCK_GLOWING_TICKS = 100;
    /**
     * Applied to the hurt amount, so 8 becomes 12.
     */
    private static final float OVERCLOCK_GLOWING_DAMAGE_MULTIPLIER = 1.5f;

    private OverclockEffectEvents() {
    }

    @SubscribeEvent
    public static void onLivingKnockBack(LivingKnockBackEvent event) {
        if (event.getEntity().m_21023_(ModMobEffects.OVERCLOCK.get())) {
            event.setCanceled(true);
        }
    }

    /**
     * HIGH priority runs this before normal-priority LivingHurtEvent listeners, so they see the
     * scaled amount.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingHurt(LivingHurtEvent event) {
        // Damage whose source yields no living entity from m_7639_ is left untouched.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) {
            return;
        }

        if (!attacker.m_21023_(ModMobEffects.OVERCLOCK.get())) {
            return;
        }

        LivingEntity target = event.getEntity();
        // This check runs before f_19619_ is applied below, so the hit that first applies it is
        // unscaled and later hits while it lasts get the 1.5 factor, e.g. 6 then 9.
        if (target.m_21023_(MobEffects.f_19619_)) {
            event.setAmount(event.getAmount() * OVERCLOCK_GLOWING_DAMAGE_MULTIPLIER);
        }
        if (!target.m_9236_().f_46443_) {
            // Amplifier 0 for OVERCLOCK_GLOWING_TICKS, with attacker passed as the source entity;
            // each qualifying hit passes a fresh 100-tick instance.
            target.m_147207_(new MobEffectInstance(
                    MobEffects.f_19619_,
                    OVERCLOCK_GLOWING_TICKS,
                    0,
                    false,
                    true
            ), attacker);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases; filtering to END keeps the reload
        // timer to one step per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        if (player.m_9236_().f_46443_) {
            return;
        }

        boolean overclocked = player.m_21023_(ModMobEffects.OVERCLOCK.get());
        // Clearing the timer whenever the effect is absent stops an old start tick from making a
        // later reload finish at once.
        for (ItemStack crossbow : eligibleCrossbows(player)) {
            if (overclocked) {
                tickAutoReload(player, crossbow);
                continue;
            }

            cancelAutoReload(crossbow);
        }
    }

    /**
     * Collects stacks in slots 0 up to Inventory.m_36059_() except the selected one, then the
     * offhand; callers write into the tags of the stacks read here.
     */
    private static List<ItemStack> eligibleCrossbows(Player player) {
        List<ItemStack> result = new ArrayList<>();
        int selected = player.m_150109_().f_35977_;

        for (int slot = 0; slot < Inventory.m_36059_(); slot++) {
            if (slot == selected) {
                continue;
            }

            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack.m_41720_() instanceof ElectromagneticCrossbowItem) {
                result.add(stack);
            }
        }

        ItemStack offhand = player.m_21206_();
        if (offhand.m_41720_() instanceof ElectromagneticCrossbowItem) {
            result.add(offhand);
        }

        return result;
    }

    /**
     * Timer steps: already charged per m_40932_, or no ammo, clears the timer; the first tick
     * records the start, plays a sound and returns; later ticks wait until elapsed reaches
     * m_40939_ before loading. E.g. a start at tick 1000 with a duration of 25 loads at tick 1025.
     */
    private static void tickAutoReload(Player player, ItemStack crossbow) {
        if (CrossbowItem.m_40932_(crossbow)) {
            cancelAutoReload(crossbow);
            return;
        }

        ItemStack ammo = findArrowAmmo(player, crossbow);
        if (ammo.m_41619_()) {
            cancelAutoReload(crossbow);
            return;
        }

        long now = player.m_9236_().m_46467_();
        CompoundTag tag = crossbow.m_41784_();
        if (!tag.m_128441_("LimenAutoReloadStart")) {
            tag.m_128356_("LimenAutoReloadStart", now);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11843_, player.m_5720_(), 0.8f, 1.0f);
            return;
        }

        int chargeDuration = CrossbowItem.m_40939_(crossbow);
        long elapsed = now - tag.m_128454_("LimenAutoReloadStart");
        if (elapsed < chargeDuration) {
            return;
        }

        loadProjectile(crossbow, ammo, player);
        // Removed after loading so the next empty state starts a new timer; while charged, the
        // m_40932_ check above keeps it from restarting.
        tag.m_128473_("LimenAutoReloadStart");
        ElectromagneticCrossbowItem.syncChargedModelData(crossbow);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11841_, player.m_5720_(), 1.0f, 1.0f);
    }

    /**
     * Uses the nullable tag getter and checks for null, since a crossbow never touched by the
     * timer may have no tag.
     */
    private static void cancelAutoReload(ItemStack crossbow) {
        CompoundTag tag = crossbow.m_41783_();
        if (tag != null && tag.m_128441_("LimenAutoReloadStart")) {
            tag.m_128473_("LimenAutoReloadStart");
        }
    }

    private static ItemStack findArrowAmmo(Player player, ItemStack crossbow) {
        // With instant build (creative) a new arrow is made out of nothing, and loadProjectile
        // skips the shrink under the same flag.
        if (player.m_150110_().f_35937_) {
            return new ItemStack(Items.f_42412_);
        }

        // The main inventory list is scanned in slot order and the first supported stack wins; the
        // offhand is tried only after it.
        Inventory inventory = player.m_150109_();
        for (int slot = 0; slot < inventory.f_35974_.size(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (isSupportedAmmo(crossbow, stack)) {
                return stack;
            }
        }

        ItemStack offhand = player.m_21206_();
        if (isSupportedAmmo(crossbow, offhand)) {
            return offhand;
        }

        return ItemStack.f_41583_;
    }

    /**
     * All four must hold: a non-empty ArrowItem stack, a crossbow whose item is a CrossbowItem,
     * and that item's m_6437_ predicate accepting the stack; a stack the predicate accepts but
     * that isn't an ArrowItem is rejected.
     */
    private static boolean isSupportedAmmo(ItemStack crossbow, ItemStack candidate) {
        return !candidate.m_41619_()
                && candidate.m_41720_() instanceof ArrowItem
                && crossbow.m_41720_() instanceof CrossbowItem crossbowItem
                && crossbowItem.m_6437_().test(candidate);
    }

    private static void loadProjectile(ItemStack crossbow, ItemStack ammo, Player player) {
        // The count-1 copy is taken before the source is shrunk, so loading the last arrow of a
        // stack still stores one arrow.
        ItemStack loaded = ammo.m_41777_();
        loaded.m_41764_(1);

        // Matches findArrowAmmo: with f_35937_ set, no ammo is consumed.
        if (!player.m_150110_().f_35937_) {
            ammo.m_41774_(1);
        }

        addChargedProjectile(crossbow, loaded);
        // Sets "Charged" alongside the projectile list; tickAutoReload calls syncChargedModelData
        // only after this.
        crossbow.m_41784_().m_128379_("Charged", true);
    }

    /**
     * Appends rather than replaces: an existing "ChargedProjectiles" entry of list type 9 is read
     * as compounds (type 10) and extended, otherwise a new list is started; the list is then
     * written back under the same key.
     */
    private static void addChargedProjectile(ItemStack crossbow, ItemStack projectile) {
        CompoundTag tag = crossbow.m_41784_();
        ListTag list = tag.m_128425_("ChargedProjectiles", 9)
                ? tag.m_128437_("ChargedProjectiles", 10)
                : new ListTag();
        CompoundTag projectileTag = new CompoundTag();
        projectile.m_41739_(projectileTag);
        list.add(projectileTag);
        tag.m_128365_("ChargedProjectiles", list);
    }
}

/*
 * Makes a block item wearable in the head slot and, on each worn tick on the server, re-adds a
 * short Overclock effect so the effect stays active while the item is worn.
 */
package com.brisano.limen.item;

import com.brisano.limen.registry.ModMobEffects;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Block item that can be worn on the head; while worn, it keeps the Overclock effect on its wearer.
 */
public class StructureVoidBlockItem extends BlockItem implements Equipable {
    /**
     * Because onArmorTick re-adds the effect while the item is worn, it never runs down during
     * wear and lasts up to 220 ticks after removal.
     */
    private static final int EFFECT_DURATION_TICKS = 220;

    public StructureVoidBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public EquipmentSlot m_40402_() {
        // Equipable reports HEAD, so the item is placed in the helmet slot.
        return EquipmentSlot.HEAD;
    }

    @Override
    public SoundEvent m_150681_() {
        return SoundEvents.f_11675_;
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // Runs on both sides; applyOverclock drops the client call.
        applyOverclock(player);
    }

    private void applyOverclock(LivingEntity wearer) {
        // The effect is added only on the server.
        if (wearer.m_9236_().f_46443_) {
            return;
        }

        // Amplifier 0 is the lowest level, and the flags are ambient, visible and showIcon: an
        // ambient effect with no particles but with a shown icon.
        wearer.m_7292_(new MobEffectInstance(
            ModMobEffects.OVERCLOCK.get(),
            EFFECT_DURATION_TICKS,
            0,
            true,
            false,
            true
        ));
    }
}

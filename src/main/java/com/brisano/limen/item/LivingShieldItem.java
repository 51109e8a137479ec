/*
 * Shield-like item that keeps a roar cooldown in stack NBT as the game time of the last roar.
 */
package com.brisano.limen.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

// 记录上次咆哮的游戏刻，用于冷却判定
public class LivingShieldItem extends BaseShieldLikeItem {
    private static final String LAST_ROAR_TICK = "LastRoarTick";
    /**
     * 300 ticks, which is 15 seconds at 20 ticks per second.
     */
    public static final int ROAR_COOLDOWN_TICKS = 20 * 15;

    public LivingShieldItem(Properties properties) {
        super(properties);
    }

    public static boolean isRoarReady(ItemStack stack, long gameTime) {
        if (!(stack.m_41720_() instanceof LivingShieldItem)) {
            return false;
        }

        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(LAST_ROAR_TICK)) {
            return true;
        }

        // With the last roar at 1000: at 1299 the elapsed time is 299, so not ready; at 1300 it is
        // ready.
        return gameTime - tag.m_128454_(LAST_ROAR_TICK) >= ROAR_COOLDOWN_TICKS;
    }

    public static void markRoarUsed(ItemStack stack, long gameTime) {
        stack.m_41784_().m_128356_(LAST_ROAR_TICK, gameTime);
    }
}

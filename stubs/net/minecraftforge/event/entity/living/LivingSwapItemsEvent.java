// Stand-in for the host's API: fired when a living entity swaps items; Hands for the main/offhand swap.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingSwapItemsEvent extends LivingEvent {
    public LivingSwapItemsEvent(LivingEntity entity) {
        super(entity);
    }

    @Cancelable
    public static class Hands extends LivingSwapItemsEvent {
        private ItemStack toMainHand;
        /**
         * No setters here, though Forge's Hands event lets listeners replace both swapped items.
         */
        private ItemStack toOffHand;

        public Hands(LivingEntity entity) {
            super(entity);
            this.toMainHand = entity.m_21206_();
            this.toOffHand = entity.m_21205_();
        }

        public ItemStack getItemSwappedToMainHand() {
            return toMainHand;
        }

        public ItemStack getItemSwappedToOffHand() {
            return toOffHand;
        }

    }
}

package com.brisano.limen.event;

import com.brisano.limen.config.LimenCommonConfig;
import com.brisano.limen.registry.ModMobEffects;

import net.minecraft.client.player.Input;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the default Forge bus for the client dist only.
 */
@Mod.EventBusSubscriber(modid = "limen", value = Dist.CLIENT)
public final class ClientShockedEffectEvents {
    private ClientShockedEffectEvents() {
    }

    @SubscribeEvent
    public static void onMovementInputUpdate(MovementInputUpdateEvent event) {
        LivingEntity entity = event.getEntity();
        if (!entity.m_21023_(ModMobEffects.SHOCKED.get())) {
            return;
        }

        // Both axes are zeroed and the four direction flags and the jump flag are cleared on every
        // update (sneak is left as it is), so no movement input survives while SHOCKED is active.
        Input input = event.getInput();
        input.f_108567_ = 0.0F;
        input.f_108566_ = 0.0F;
        input.f_108572_ = false;
        input.f_108568_ = false;
        input.f_108569_ = false;
        input.f_108570_ = false;
        input.f_108571_ = false;
    }

    @SubscribeEvent
    public static void onComputeFovModifier(ComputeFovModifierEvent event) {
        if (event.getPlayer().m_21023_(ModMobEffects.SHOCKED.get())) {
            // Multiplies whatever modifier is already set. For example, 1.0 with a configured
            // scale of 0.8 gives 0.8.
            event.setNewFovModifier((float) (event.getNewFovModifier() * LimenCommonConfig.SHOCKED_FOV_SCALE.get()));
        }
    }
}

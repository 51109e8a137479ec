/*
 * On PlayerEvent.Clone, reads the "PlayerPersisted" compound from the original player's persistent
 * data and stores the result of m_6426_ on it under the same key in the new entity's persistent
 * data, carrying that compound over to the replacement player.
 */
package com.brisano.limen.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "limen")
public final class PlayerSkillEvents {
    private PlayerSkillEvents() {
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        CompoundTag originalPersisted = event.getOriginal().getPersistentData().m_128469_("PlayerPersisted");
        event.getEntity().getPersistentData().m_128365_("PlayerPersisted", originalPersisted.m_6426_());
    }
}

/*
 * Mod-bus hook that supplies attribute sets for the four custom living entity types when attribute
 * creation fires. Each builder from the entity classes is finished and stored against its
 * registered type.
 */
package com.brisano.limen.event;

import com.brisano.limen.entity.monster.AutonomousSpiderEntity;
import com.brisano.limen.entity.monster.PamaDetectorEntity;
import com.brisano.limen.entity.monster.SkeletonChippedEntity;
import com.brisano.limen.entity.monster.ZombieChippedEntity;
import com.brisano.limen.registry.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "limen", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntityEvents {
    private ModEntityEvents() {
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each builder is finished with m_22265_ before it is stored, so the event gets built
        // attribute sets and not builders.
        event.put(ModEntities.AUTONOMOUS_SPIDER.get(), AutonomousSpiderEntity.m_33815_().m_22265_());
        event.put(ModEntities.PAMA_DETECTOR.get(), PamaDetectorEntity.createAttributes().m_22265_());
        event.put(ModEntities.SKELETON_CHIPPED.get(), SkeletonChippedEntity.m_32166_().m_22265_());
        event.put(ModEntities.ZOMBIE_CHIPPED.get(), ZombieChippedEntity.m_34328_().m_22265_());
    }

}

/*
 * Holds the entity type tag key limen:redstone_machines, built with the mod's id helper, for other
 * code to match entity types against.
 */
package com.brisano.limen.api.tag;

import com.brisano.limen.Limen;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public final class LimenEntityTypeTags {
    public static final TagKey<EntityType<?>> REDSTONE_MACHINES = TagKey.m_203882_(Registries.f_256939_, Limen.id("redstone_machines"));

    private LimenEntityTypeTags() {
    }
}

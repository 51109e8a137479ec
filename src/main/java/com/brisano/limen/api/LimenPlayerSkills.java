/*
 * Stores one unlockable skill flag per player inside the Forge persistent data, nested under
 * PlayerPersisted and then LimenSkills. Both the query and the unlock go through
 * getLimenSkillsTag, which creates any missing compound so that writes are kept.
 */
package com.brisano.limen.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public final class LimenPlayerSkills {
    private static final String LIMEN_SKILLS_TAG = "LimenSkills";
    private static final String POLEARM_COMBAT_TECHNIQUES = "PolearmCombatTechniques";

    private LimenPlayerSkills() {
    }

    public static boolean hasPolearmCombatTechniques(Player player) {
        return getLimenSkillsTag(player).m_128471_(POLEARM_COMBAT_TECHNIQUES);
    }

    public static void unlockPolearmCombatTechniques(Player player) {
        getLimenSkillsTag(player).m_128379_(POLEARM_COMBAT_TECHNIQUES, true);
    }

    /**
     * Each nested compound is put back into its parent only when its key was absent, so a flag
     * written into a freshly made tag is not lost.
     */
    private static CompoundTag getLimenSkillsTag(Player player) {
        CompoundTag persistentTag = player.getPersistentData().m_128469_("PlayerPersisted");
        if (!player.getPersistentData().m_128441_("PlayerPersisted")) {
            player.getPersistentData().m_128365_("PlayerPersisted", persistentTag);
        }

        CompoundTag limenSkillsTag = persistentTag.m_128469_(LIMEN_SKILLS_TAG);
        if (!persistentTag.m_128441_(LIMEN_SKILLS_TAG)) {
            persistentTag.m_128365_(LIMEN_SKILLS_TAG, limenSkillsTag);
        }
        return limenSkillsTag;
    }
}

// Stand-in for the host's API: a player's game mode.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    public void m_46398_(net.minecraft.world.entity.player.Abilities abilities) {
        abilities.f_35937_ = this == CREATIVE;
        abilities.f_35936_ = this == CREATIVE || this == SPECTATOR;
        abilities.f_35934_ = this == CREATIVE || this == SPECTATOR;
        abilities.f_35935_ = this == SPECTATOR || (this == CREATIVE && abilities.f_35935_);
        abilities.f_35938_ = this != ADVENTURE && this != SPECTATOR;
    }

}

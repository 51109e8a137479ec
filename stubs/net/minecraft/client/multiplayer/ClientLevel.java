// Stand-in for the host's API: the client's copy of a level.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    public void m_104630_(int id, AbstractClientPlayer player) {
        m_104627_(id, player);
    }

    public void m_104627_(int id, Entity entity) {
        entity.m_20234_(id);
        entities.put(id, entity);
    }

    /**
     * Ticks every entity; the game skips removed entities and passengers here.
     */
    public void m_104804_() {
        for (Entity entity : allEntities()) {
            entity.m_8119_();
        }
        m_46463_();
    }
}

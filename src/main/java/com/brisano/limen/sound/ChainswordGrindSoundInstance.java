package com.brisano.limen.sound;

import com.brisano.limen.registry.ModSounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/**
 * The chainsword's engine loop while a player grinds. One instance per grinding player, started
 * and stopped by ClientChainswordEvents.
 *
 * <p>The sound follows the player every tick and ends on {@link #requestStop()} or once the
 * player has been removed from the level.
 */
public class ChainswordGrindSoundInstance extends AbstractTickableSoundInstance {
    private final Player player;

    public ChainswordGrindSoundInstance(Player player) {
        super(ModSounds.CHAINSWORD_GRIND.get(), SoundSource.PLAYERS, SoundInstance.m_235150_());
        this.player = player;
        // Loops with no gap until stopped; the grind packet decides when that is.
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 1.0F;
        this.f_119574_ = 1.0F;
        followPlayer();
    }

    @Override
    public void m_7788_() {
        // A removed player (died, left, changed dimension) takes the loop with it.
        if (player.m_213877_()) {
            m_119609_();
            return;
        }
        followPlayer();
    }

    /**
     * Ends the loop; the sound manager drops it on its next tick. Calling it again does nothing.
     */
    public void requestStop() {
        m_119609_();
    }

    private void followPlayer() {
        this.f_119575_ = player.m_20185_();
        this.f_119576_ = player.m_20186_();
        this.f_119577_ = player.m_20189_();
    }
}

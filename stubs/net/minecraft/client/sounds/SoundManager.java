// Stand-in for the host's API: plays sound instances; keeps every one played and ticks the tickable ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();
    private final List<SoundInstance> active = new ArrayList<>();

    /**
     * Plays no audio, unlike the game; it only records the sound and tracks it as active.
     */
    public void m_120367_(SoundInstance sound) {
        played.add(sound);
        if (sound instanceof TickableSoundInstance tickable && tickable.m_7801_()) {
            return;
        }
        active.add(sound);
    }

    public void m_120389_(boolean paused) {
        if (paused) return;
        for (SoundInstance sound : List.copyOf(active)) {
            if (sound instanceof TickableSoundInstance tickable) {
                tickable.m_7788_();
                if (tickable.m_7801_()) {
                    active.remove(sound);
                }
            } else if (!sound.m_7775_()) {
                active.remove(sound);
            }
        }
    }

    public boolean m_120403_(SoundInstance sound) {
        return active.contains(sound);
    }
}

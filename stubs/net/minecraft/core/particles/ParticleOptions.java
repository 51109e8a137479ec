// Stand-in for the host's API: what a particle is made from.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}

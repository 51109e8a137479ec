// Stand-in for the host's API: the vanilla particle kinds the mod spawns.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("electric_spark");

    private ParticleTypes() {
    }
}

// Stand-in for the host's API: a fluid kind (empty, water, lava).
package net.minecraft.world.level.material;

public class Fluid {
    private final String name;
    private final FluidState defaultState;

    public Fluid(String name) {
        this.name = name;
        this.defaultState = new FluidState(this);
    }

    public final FluidState m_76145_() {
        return defaultState;
    }

    String name() {
        return name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}

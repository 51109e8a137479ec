// Stand-in for the host's API: a set of enabled feature flags (only the vanilla set exists here).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}

// Stand-in for the host's API: the feature flag sets.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet f_244377_ = new FeatureFlagSet();

    private FeatureFlags() {
    }
}

// Stand-in for the host's API: GeckoLib render helpers.
package software.bernie.geckolib.util;

import net.minecraft.client.Minecraft;

public final class RenderUtils {
    private RenderUtils() {
    }

    public static double getCurrentTick() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91073_ == null ? 0.0D : mc.f_91073_.m_46467_() + mc.getPartialTick();
    }
}

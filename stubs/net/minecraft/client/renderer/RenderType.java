// Stand-in for the host's API: named render layers.
package net.minecraft.client.renderer;

/**
 * Name only; the game's layers also carry vertex format and state.
 */
public class RenderType {
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType GUI_OVERLAY = new RenderType("gui_overlay");

    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    public static RenderType m_110451_() {
        return SOLID;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType m_286086_() {
        return GUI_OVERLAY;
    }

    @Override
    public String toString() {
        return name;
    }
}

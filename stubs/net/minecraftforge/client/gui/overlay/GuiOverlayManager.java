// Stand-in for the host's API: the ordered HUD layers (vanilla ones plus those registered by mods).
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public final class GuiOverlayManager {
    private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();

    static {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            OVERLAYS.add(overlay.type());
        }
    }

    private GuiOverlayManager() {
    }

    public static List<NamedGuiOverlay> getOverlays() {
        return List.copyOf(OVERLAYS);
    }

    @Nullable
    public static NamedGuiOverlay findOverlay(ResourceLocation id) {
        for (NamedGuiOverlay overlay : OVERLAYS) {
            if (overlay.id().equals(id)) return overlay;
        }
        return null;
    }

    /**
     * Forge's manager has no such method: mods add overlays only through RegisterGuiOverlaysEvent
     * while loading, and the list is then fixed.
     */
    public static void register(int index, ResourceLocation id, IGuiOverlay overlay) {
        if (findOverlay(id) != null) {
            throw new IllegalStateException("Duplicate overlay " + id);
        }
        OVERLAYS.add(index, new NamedGuiOverlay(id, overlay));
    }

    public static int indexOf(ResourceLocation id) {
        for (int i = 0; i < OVERLAYS.size(); i++) {
            if (OVERLAYS.get(i).id().equals(id)) return i;
        }
        throw new IllegalArgumentException("No overlay " + id);
    }
}

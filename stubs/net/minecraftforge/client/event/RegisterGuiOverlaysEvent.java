// Stand-in for the host's API: HUD overlay registration (kept in GuiOverlayManager by id and order).
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    private final String namespace;

    public RegisterGuiOverlaysEvent(String namespace) {
        this.namespace = namespace;
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        // The namespace comes from the constructor, not from Forge's active mod namespace at call
        // time.
        GuiOverlayManager.register(GuiOverlayManager.indexOf(other) + 1, new ResourceLocation(namespace, id), overlay);
    }
}

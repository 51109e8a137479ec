// Stand-in for the host's API: the HUD that draws the overlays in order, posting Pre/Post around each.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }

    @Override
    public void m_280421_(GuiGraphics graphics, float partialTick) {
        int width = f_92986_.m_91268_().m_85445_();
        int height = f_92986_.m_91268_().m_85446_();
        for (NamedGuiOverlay overlay : GuiOverlayManager.getOverlays()) {
            RenderGuiOverlayEvent.Pre pre = new RenderGuiOverlayEvent.Pre(f_92986_.m_91268_(), graphics, partialTick, overlay);
            if (MinecraftForge.EVENT_BUS.post(pre)) continue;
            // An overlay that throws here stops all later overlays; Forge's ForgeGui logs each
            // overlay's error and goes on.
            overlay.overlay().render(this, graphics, partialTick, width, height);
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(f_92986_.m_91268_(), graphics, partialTick, overlay));
        }
    }
}

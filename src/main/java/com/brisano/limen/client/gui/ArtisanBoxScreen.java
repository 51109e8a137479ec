package com.brisano.limen.client.gui;

import com.brisano.limen.Limen;
import com.brisano.limen.inventory.ArtisanBoxMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Container screen for ArtisanBoxMenu, drawn from a single texture.
 */
public class ArtisanBoxScreen extends AbstractContainerScreen<ArtisanBoxMenu> {
    private static final ResourceLocation CONTAINER_TEXTURE = Limen.id("textures/gui/container/artisan_box.png");

    public ArtisanBoxScreen(final ArtisanBoxMenu menu, final Inventory inventory, final Component title) {
        super(menu, inventory, title);
        // Must run before the next line, which derives the inventory label's y from it.
        this.f_97727_++;
        // Example: 166 becomes 167 above, giving 73 here.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    public void m_88315_(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(final GuiGraphics graphics, final float partialTick, final int mouseX, final int mouseY) {
        // Copies from the texture's top-left corner, so the texture must be at least the image
        // width by the incremented image height.
        graphics.m_280218_(CONTAINER_TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }
}

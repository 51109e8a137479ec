// Stand-in for the host's API: the GUI font (text is recorded, not drawn).
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;
}

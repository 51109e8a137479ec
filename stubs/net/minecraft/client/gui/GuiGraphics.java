// Stand-in for the host's API: GUI drawing; every draw is recorded in `draws` for reading back.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class GuiGraphics {
    public record Draw(String kind, @Nullable ResourceLocation texture, @Nullable ItemStack stack,
                       int x, int y, int width, int height, int u, int v, int color,
                       List<Component> text, @Nullable RenderType renderType,
                       float poseX, float poseY, float poseZ) {
    }

    public final List<Draw> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
    }

    public GuiGraphics() {
    }

    public List<Draw> drawsOf(String kind) {
        return draws.stream().filter(d -> d.kind().equals(kind)).toList();
    }

    private void record(String kind, ResourceLocation texture, ItemStack stack, int x, int y, int w, int h,
                        int u, int v, int color, List<Component> text, RenderType type) {
        Matrix4f m = pose.m_85850_().m_252922_();
        draws.add(new Draw(kind, texture, stack, x, y, w, h, u, v, color, text, type, m.m30(), m.m31(), m.m32()));
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit", texture, null, x, y, width, height, u, v, 0, List.of(), null);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        m_285944_(RenderType.m_286086_(), x1, y1, x2, y2, color);
    }

    public void m_285944_(RenderType type, int x1, int y1, int x2, int y2, int color) {
        record("fill", null, null, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1),
                0, 0, color, List.of(), type);
    }

    /**
     * The end colour and z are dropped, so the record keeps only the start colour.
     */
    public void m_285978_(RenderType type, int x1, int y1, int x2, int y2, int colorFrom, int colorTo, int z) {
        record("fillGradient", null, null, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1),
                0, 0, colorFrom, List.of(), type);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        record("item", null, stack, x, y, 16, 16, 0, 0, 0, List.of(), null);
    }

    /**
     * The entity is ignored, and the seed is stored in the record's colour field.
     */
    public void m_280638_(LivingEntity entity, ItemStack stack, int x, int y, int seed) {
        record("item", null, stack, x, y, 16, 16, 0, 0, seed, List.of(), null);
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        record("itemDecorations", null, stack, x, y, 16, 16, 0, 0, 0, List.of(), null);
    }

    /**
     * Returns x unchanged, while the host's returns the x position just past the drawn text.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        record("text", null, null, x, y, 0, font.f_92710_, 0, 0, color, List.of(text), null);
        return x;
    }

    public void m_280153_(Font font, ItemStack stack, int mouseX, int mouseY) {
        record("tooltip", null, stack, mouseX, mouseY, 0, 0, 0, 0, 0, List.of(), null);
    }

    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        record("tooltip", null, null, mouseX, mouseY, 0, 0, 0, 0, 0, List.copyOf(lines), null);
    }
}

/*
 * Runs the client-side input, HUD and screen code against the shared Minecraft instance and a
 * GuiGraphics that records its draws. It then checks which packets ModNetworking.CHANNEL recorded
 * and what the server and client hotbar data hold. Each test begins with a heart at inventory slot
 * 35, a rocket in hotbar slot 0, and stored slots 0 and 2 filled, synced to the local player by
 * one tick. The tests cover scroll and key selection of artisan slots, the HUD strip and the
 * replacement bar, the strip's position, and the hotbar panel on the box screen: drawing,
 * tooltips, clicks, clamping and hit bounds.
 */
package com.brisano.limen;

import static org.junit.jupiter.api.Assertions.*;

import com.brisano.limen.client.ArtisanHotbarKeys;
import com.brisano.limen.client.gui.ArtisanBoxScreen;
import com.brisano.limen.hotbar.ArtisanHeartLogic;
import com.brisano.limen.hotbar.ArtisanHotbars;
import com.brisano.limen.inventory.ArtisanBoxMenu;
import com.brisano.limen.network.ArtisanBoxSwapPacket;
import com.brisano.limen.network.ArtisanHotbarSlotClickPacket;
import com.brisano.limen.network.ModNetworking;
import com.brisano.limen.registry.ModBlocks;
import com.brisano.limen.registry.ModItems;
import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class ArtisanHotbarClientTest {
    static final Item ARROW = Items.f_42412_, BOW = Items.f_42411_, ROCKET = Items.f_42688_;
    Minecraft mc;
    ArtisanHotbars sh, ch;
    Inventory ci;

    @BeforeEach
    @AfterEach
    void defaults() { // the client singleton outlives a test
        mc = Minecraft.m_91087_();
        mc.m_91152_(null);
        mc.m_91268_().setGuiScaledSize(427, 240);
        mc.f_91066_.m_232120_().m_231514_(AttackIndicatorStatus.CROSSHAIR);
        for (KeyMapping k : mc.f_91066_.f_92059_) while (k.m_90859_());
        for (KeyMapping k : ArtisanHotbarKeys.SELECT_SLOT) while (k.m_90859_());
    }

    @BeforeEach
    void world() {
        Host.openWorld();
        Inventory si = Host.player.m_150109_();
        si.m_6836_(35, new ItemStack(ModItems.ARTISAN_HEART.get()));
        si.m_6836_(0, new ItemStack(ROCKET));
        // sh is the server player's hotbar data and ch the local player's; the tick carries sh's
        // stored slots over to ch.
        sh = ArtisanHeartLogic.getHotbars(Host.player);
        sh.setStored(0, new ItemStack(ARROW, 5));
        sh.setStored(2, new ItemStack(BOW));
        Host.tick();
        ch = ArtisanHeartLogic.getHotbars(Host.localPlayer);
        ci = Host.localPlayer.m_150109_();
        // Clearing the record here means last() only finds packets sent by the test itself.
        ModNetworking.CHANNEL.sent.clear();
    }

    static boolean post(Event e) {
        return MinecraftForge.EVENT_BUS.post(e);
    }

    /**
     * Returns whether the event was cancelled, which the tests read as the scroll having been
     * taken.
     */
    static boolean scroll(double d) {
        return post(new InputEvent.MouseScrollingEvent(d, false, false, false, 0, 0));
    }

    /**
     * A press, a release and then a tick, so the key is handled and any packet it sends is
     * processed within the tick.
     */
    static void key(KeyMapping k) {
        k.press();
        k.release();
        Host.tick();
    }

    /**
     * Walks the sent list backwards and returns the newest packet of the class, or null if none
     * was sent.
     */
    static <T> T last(Class<T> c) {
        var l = ModNetworking.CHANNEL.sent;
        for (int i = l.size() - 1; i >= 0; i--) if (c.isInstance(l.get(i).received())) return c.cast(l.get(i).received());
        return null;
    }

    /**
     * The first recorded draw of that kind at exactly x, y, or null.
     */
    static GuiGraphics.Draw at(GuiGraphics g, String kind, int x, int y) {
        return g.draws.stream().filter(d -> d.kind().equals(kind) && d.x() == x && d.y() == y).findFirst().orElse(null);
    }

    static Item item(GuiGraphics g, int x, int y) {
        GuiGraphics.Draw d = at(g, "item", x, y);
        return d == null ? null : d.stack().m_41720_();
    }

    GuiGraphics hud() {
        GuiGraphics g = new GuiGraphics();
        mc.f_91065_.m_280421_(g, 0);
        return g;
    }

    /**
     * The strip is identified as the blit 61 wide.
     */
    int stripX() {
        return hud().drawsOf("blit").stream().filter(d -> d.width() == 61).findFirst().orElseThrow().x();
    }

    /**
     * Builds the client-side box menu on the local inventory and opens its screen without a server
     * round trip.
     */
    ArtisanBoxScreen open() {
        ArtisanBoxMenu m = new ArtisanBoxMenu(1, ci);
        Host.localPlayer.f_36096_ = m; // the client's open menu, as the open-screen packet sets it
        ArtisanBoxScreen s = new ArtisanBoxScreen(m, ci, Component.m_237113_("box"));
        mc.m_91152_(s);
        return s;
    }

    @Test
    void inputCyclesSelectsLeavesAndSwaps() {
        assertTrue(scroll(1)); // up from 0 wraps to position 11
        // Position 11 is artisan slot 2, so the bow is mounted into hotbar slot 0.
        assertEquals(2, ch.getSelected());
        assertEquals(BOW, ci.f_35974_.get(0).m_41720_());
        // One step down deselects, and the rocket is back in slot 0.
        assertTrue(scroll(-1));
        assertEquals(-1, ch.getSelected());
        assertEquals(ROCKET, ci.f_35974_.get(0).m_41720_());
        // A further step down, once ticked, moves the server's f_35977_ to 1.
        scroll(-1);
        Host.tick();
        assertEquals(1, Host.player.m_150109_().f_35977_);
        // The first artisan key selects slot 0, which stashes hotbar slot 1, the slot f_35977_
        // points at.
        key(ArtisanHotbarKeys.SELECT_SLOT[0]);
        assertEquals(0, ch.getSelected());
        assertEquals(1, sh.getStashIndex());
        // Pressing the same key again deselects.
        key(ArtisanHotbarKeys.SELECT_SLOT[0]);
        assertEquals(-1, sh.getSelected());
        key(ArtisanHotbarKeys.SELECT_SLOT[1]);
        // A vanilla number key after artisan key 1 deselects and sets f_35977_ to 4.
        key(mc.f_91066_.f_92056_[4]);
        assertEquals(-1, ch.getSelected());
        assertEquals(4, Host.player.m_150109_().f_35977_);
        BlockPos p = new BlockPos(2, 64, 0);
        Host.level.m_7731_(p, ModBlocks.ARTISAN_BOX.get().m_49966_(), 3);
        ItemStack heart = new ItemStack(ModItems.ARTISAN_HEART.get());
        Host.player.m_21008_(InteractionHand.OFF_HAND, heart);
        heart.m_41720_().m_6225_(new UseOnContext(Host.player, InteractionHand.OFF_HAND, new BlockHitResult(Vec3.m_82512_(p), Direction.UP, p, false)));
        Host.tick(); // the box links; box and heart reach the client
        // With the box linked, the key f_92093_ sends an ArtisanBoxSwapPacket.
        key(mc.f_91066_.f_92093_);
        assertNotNull(last(ArtisanBoxSwapPacket.class));
        open();
        // While a screen is open the scroll is not taken and the selection stays put.
        assertFalse(scroll(1));
        assertEquals(-1, ch.getSelected());
    }

    @Test
    void hudDrawsStripAndReplacesMountedBar() {
        GuiGraphics g = hud();
        // With nothing mounted the strip shows stored slot 0 at x 311 and slot 2 at x 351, and no
        // bar is drawn at 122, 218.
        assertEquals(ARROW, item(g, 311, 221));
        assertEquals(BOW, item(g, 351, 221));
        assertNull(at(g, "blit", 122, 218));
        key(ArtisanHotbarKeys.SELECT_SLOT[0]);
        Host.localPlayer.m_21008_(InteractionHand.OFF_HAND, new ItemStack(BOW));
        mc.f_91066_.m_232120_().m_231514_(AttackIndicatorStatus.HOTBAR);
        Host.localPlayer.m_36334_();
        // With slot 0 mounted, a bow in the off hand and the HOTBAR indicator set, the vanilla
        // hotbar Pre event is cancelled so the replacement bar draws instead.
        assertTrue(post(new RenderGuiOverlayEvent.Pre(mc.m_91268_(), new GuiGraphics(), 0, VanillaGuiOverlay.HOTBAR.type())));
        g = hud();
        assertNotNull(at(g, "blit", 122, 218)); // replacement bar
        assertEquals(ROCKET, item(g, 125, 221)); // slot 0 drawn from the stash
        assertEquals(ARROW, item(g, 311, 221)); // mounted stack stays in the strip
        assertNotNull(at(g, "blit", 307, 217)); // selection frame
        assertNotNull(at(g, "blit", 93, 217)); // offhand box
        assertEquals(BOW, item(g, 96, 221));
        assertNotNull(at(g, "blit", 310, 220)); // attack indicator
    }

    @Test
    void stripSitsPastOffhandBoxOrMirrors() {
        // The right-handed default puts the strip at x 308.
        assertEquals(308, stripX());
        Host.localPlayer.m_36163_(HumanoidArm.LEFT);
        // With the main arm set to left, the strip moves 29 to the right, to 337.
        assertEquals(337, stripX());
        mc.m_91268_().setGuiScaledSize(340, 240);
        // Narrower screens change the expected spot: 13 at width 340 and 274 at width 300.
        assertEquals(13, stripX());
        mc.m_91268_().setGuiScaledSize(300, 240);
        assertEquals(274, stripX());
    }

    @Test
    void panelDrawsTooltipsAndTakesClicks() {
        // Artisan slot 2 is selected, so the bow is mounted before the screen opens.
        key(ArtisanHotbarKeys.SELECT_SLOT[2]);
        ArtisanBoxScreen s = open();
        GuiGraphics g = new GuiGraphics();
        s.m_88315_(g, 134, 201, 0); // guiLeft 125, guiTop 36: over slot 0
        // Panel frames sit at x 8, 26 and 44 and y 164, which is 22 below the menu's hotbar row at
        // 142; items are drawn one pixel in, and the mounted bow still shows in slot 2.
        for (int i = 0; i < 3; i++) assertNotNull(at(g, "blit", 8 + 18 * i, 164));
        assertEquals(ARROW, item(g, 9, 165));
        assertEquals(BOW, item(g, 45, 165));
        // The hovered slot 0 gets a gradient highlight, and a white fill sits at 44, 182, at the
        // foot of the selected slot 2.
        assertNotNull(at(g, "fillGradient", 9, 165));
        assertEquals(0xFFFFFFFF, at(g, "fill", 44, 182).color());
        // Render Post events add tooltips: the stored stack for slot 0, and a one-based label for
        // the empty slot 1.
        post(new ScreenEvent.Render.Post(s, g, 134, 201, 0));
        post(new ScreenEvent.Render.Post(s, g, 152, 201, 0));
        assertEquals(ARROW, at(g, "tooltip", 134, 201).stack().m_41720_());
        assertEquals("Artisan slot 2", at(g, "tooltip", 152, 201).text().get(0).getString());
        // A right click on slot 0 is taken: the server's cursor holds 3 of the 5 and 2 stay
        // stored, so the larger half goes to the cursor.
        assertTrue(post(new ScreenEvent.MouseButtonPressed.Pre(s, 134, 201, 1)));
        assertEquals(3, Host.player.f_36096_.m_142621_().m_41613_());
        assertEquals(2, ch.getStored(0).m_41613_());
        g = new GuiGraphics();
        post(new ScreenEvent.Render.Post(s, g, 152, 201, 0));
        assertNull(at(g, "tooltip", 152, 201)); // the client carries the taken stack now
    }

    @Test
    void panelAnchorClampsToScreenBottom() {
        // At height 180, guiTop is (180 - 167) / 2 = 6, so the usual y of 164 would not fit.
        mc.m_91268_().setGuiScaledSize(427, 180);
        GuiGraphics g = new GuiGraphics();
        open().m_88315_(g, 0, 0, 0);
        assertNotNull(at(g, "blit", 8, 154)); // 180 - guiTop 6 - 18 - 2
        assertNull(at(g, "blit", 8, 164));
    }

    @Test
    void panelSlotBoundsAreHalfOpen() {
        // With guiLeft 125 and guiTop 36, slot 0 covers x 133 to 150 and y 200 to 217, and x 151
        // starts slot 1. x 186 is the last pixel of slot 2, so 187, 132, y 199 and y 218 all miss.
        ArtisanBoxScreen s = open();
        int[][] cases = {{133, 200, 0}, {150, 217, 0}, {151, 200, 1}, {186, 200, 2}, {187, 200, -1}, {132, 200, -1},
                {133, 199, -1}, {133, 218, -1}};
        for (int[] c : cases) {
            ModNetworking.CHANNEL.sent.clear();
            // A hit must be cancelled and send a click packet for that slot; a miss sends none.
            assertEquals(c[2] >= 0, post(new ScreenEvent.MouseButtonPressed.Pre(s, c[0], c[1], 0)), c[0] + "," + c[1]);
            ArtisanHotbarSlotClickPacket p = last(ArtisanHotbarSlotClickPacket.class);
            assertEquals(c[2], p == null ? -1 : p.slot());
        }
    }
}

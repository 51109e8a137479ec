/*
 * Tests the server-side artisan hotbar logic by sending packets through
 * ModNetworking.CHANNEL.sendToServer and ticking Host, then checking the inventory, the hotbar
 * capability and the local player's synced copy. Selecting a slot while a heart is carried moves
 * the stored stack into hotbar slot 0 and stashes what was there, and deselecting reverses this.
 * The tests cover saving and cloning the capability, NBT reading, select and cycle rules, per-tick
 * reconciliation, slot-click arithmetic, death, and swapping the hotbar with a linked box. sent()
 * also counts the syncs back to the client, as the click test's totals show.
 */
package com.brisano.limen;

import static com.brisano.limen.hotbar.ArtisanHeartLogic.cyclePosition;
import static com.brisano.limen.hotbar.ArtisanHeartLogic.sanitizeSlot;
import static org.junit.jupiter.api.Assertions.*;

import com.brisano.limen.block.entity.ArtisanBoxBlockEntity;
import com.brisano.limen.config.LimenCommonConfig;
import com.brisano.limen.hotbar.ArtisanHeartLogic;
import com.brisano.limen.hotbar.ArtisanHotbars;
import com.brisano.limen.hotbar.ArtisanHotbarsCapability;
import com.brisano.limen.item.ArtisanHeartItem;
import com.brisano.limen.network.*;
import com.brisano.limen.registry.ModBlocks;
import com.brisano.limen.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class ArtisanHotbarServerTest {
    static final Item A = Items.f_42412_, B = Items.f_42688_;
    static final ItemStack E = ItemStack.f_41583_;
    ServerPlayer p;
    Inventory inv;

    @BeforeEach
    void open() {
        Host.openWorld();
        p = Host.player;
        inv = p.m_150109_();
    }

    /**
     * Capability lookup that throws when the player has none.
     */
    static ArtisanHotbars hb(Player pl) { return ArtisanHotbarsCapability.get(pl).orElseThrow(); }
    static ItemStack st(Item i, int n) { return new ItemStack(i, n); }
    static ItemStack heart() { return new ItemStack(ModItems.ARTISAN_HEART.get()); }
    static void send(Object m) { ModNetworking.CHANNEL.sendToServer(m); }
    static void select(int s) { send(new ArtisanHotbarSelectPacket(s)); }
    static void click(int s, boolean half) { send(new ArtisanHotbarSlotClickPacket(s, half)); }
    static int sent() { return ModNetworking.CHANNEL.sent.size(); }
    /**
     * Checks item and count together and puts both in the failure message.
     */
    static void is(ItemStack s, Item i, int n) { assertTrue(s.m_150930_(i) && s.m_41613_() == n, s + " != " + n + " " + i); }
    /**
     * hot and put read and write the list f_35974_ by index; index 0 is where selections mount.
     */
    ItemStack hot(int i) { return inv.f_35974_.get(i); }
    void put(int i, ItemStack s) { inv.f_35974_.set(i, s); }

    @Test
    void job10_capabilitySavedLoadedClonedAndMarkedDirty() {
        ItemStack orig = st(A, 5);
        hb(p).setStored(1, orig);
        p.getPersistentData().m_128365_("PlayerPersisted", new CompoundTag());
        p.getPersistentData().m_128469_("PlayerPersisted").m_128379_("k", true);
        CompoundTag tag = p.m_20240_(new CompoundTag());
        // The saved player tag must hold the capability under its ID inside ForgeCaps.
        assertTrue(tag.m_128469_("ForgeCaps").m_128441_(ArtisanHotbarsCapability.ID.toString()));
        ServerPlayer loaded = new ServerPlayer(Host.server, Host.level);
        // A new player loading that tag gets stored slot 1 back.
        loaded.m_20258_(tag);
        is(hb(loaded).getStored(1), A, 5);
        // After respawn the old player's capability is gone and the new one holds an equal but
        // separate stack; PlayerPersisted data survives too.
        ServerPlayer np = Host.respawn(true);
        assertTrue(ArtisanHotbarsCapability.get(p).isEmpty());
        is(hb(np).getStored(1), A, 5);
        assertNotSame(orig, hb(np).getStored(1));
        assertTrue(np.getPersistentData().m_128469_("PlayerPersisted").m_128471_("k"));
        // One tick syncs the new data to the local player.
        Host.tick();
        is(hb(Host.localPlayer).getStored(1), A, 5);
        for (PlayerEvent e : new PlayerEvent[] {new PlayerEvent.PlayerLoggedInEvent(np),
                new PlayerEvent.PlayerRespawnEvent(np, false), new PlayerEvent.PlayerChangedDimensionEvent(np, Level.f_46428_, Level.f_46428_)}) {
            // Login, respawn and dimension change must each mark the data dirty again after it was
            // cleared.
            hb(np).clearDirty();
            MinecraftForge.EVENT_BUS.post(e);
            assertTrue(hb(np).isDirty(), e.getClass().getSimpleName());
        }
        np.m_150109_().f_35974_.set(5, heart());
        // With a heart at slot 5, select(1) mounts stored slot 1 into slot 0; a respawn without
        // death keeps the mounted stack and the selection.
        select(1);
        ServerPlayer kept = Host.respawn(false); // no death: the inventory and the mounted stack stay
        is(kept.m_150109_().f_35974_.get(0), A, 5);
        assertEquals(1, hb(kept).getSelected());
    }

    @Test
    void nbtRoundTripKeepsMountAndSkipsBadSlotBytes() {
        ArtisanHotbars h = hb(p);
        put(8, heart());
        put(0, st(B, 2));
        h.setStored(1, st(A, 3));
        h.setStored(2, st(A, 4));
        // select(1) mounts A3 and stashes B2 from index 0.
        select(1);
        CompoundTag t = h.serializeNBT();
        ListTag items = t.m_128437_("Items", 10);
        // Only stored slot 2 is written, because slot 1's stack is mounted in the hotbar.
        assertEquals(1, items.size());
        // Entries with Slot bytes -1 and 3 fall outside the three stored slots and must be skipped
        // when read.
        for (int b : new int[] {-1, 3}) {
            CompoundTag e = st(B, 9).m_41739_(new CompoundTag());
            e.m_128344_("Slot", (byte) b);
            items.add(e);
        }
        t.m_128365_("Items", items);
        ArtisanHotbars r = hb(new ServerPlayer(Host.server, Host.level));
        // Dirty is cleared first so the later check proves deserializeNBT set it.
        r.clearDirty();
        r.deserializeNBT(t);
        assertEquals(1, r.getSelected());
        assertEquals(0, r.getStashIndex());
        is(r.getStashedStack(), B, 2);
        is(r.getStored(2), A, 4);
        // Stored 0 and 1 come back empty, since the mounted A3 lives in the hotbar and not in the
        // tag.
        assertTrue(r.getStored(0).m_41619_() && r.getStored(1).m_41619_() && r.isDirty());
        // A Selected value of 3 is out of range and reads back as -1.
        t.m_128405_("Selected", 3);
        r.deserializeNBT(t);
        assertEquals(-1, r.getSelected());
    }

    @Test
    void job11_selectPacketMountsStashesAndSyncsClient() {
        ArtisanHotbars h = hb(p), c = hb(Host.localPlayer);
        put(0, st(B, 2));
        put(5, heart());
        h.setStored(1, st(A, 3));
        select(1);
        is(hot(0), A, 3);
        is(h.getStashedStack(), B, 2);
        // Stored 1 is now empty, and the sync already cleared dirty.
        assertTrue(h.getStored(1).m_41619_() && !h.isDirty());
        // The client copy holds the same selection, stash index and stash.
        assertEquals(1, c.getSelected());
        assertEquals(0, c.getStashIndex());
        is(c.getStashedStack(), B, 2);
        int n = sent();
        // Selecting the slot already selected sends only the select packet itself, with no sync,
        // and changes nothing.
        select(1);
        assertEquals(n + 1, sent());
        is(hot(0), A, 3);
        assertEquals(1, h.getSelected());
    }

    @Test
    void mountAcrossSlotsSanitizeAndCycleWrap() {
        ArtisanHotbars h = hb(p);
        // The heart sits in hotbar slot 0, so mounting stashes the heart itself.
        put(0, heart());
        h.setStored(0, st(A, 1));
        h.setStored(2, st(B, 4));
        // Three stored slots: 2 passes and 3 becomes -1.
        assertEquals(2, sanitizeSlot(p, 2));
        assertEquals(-1, sanitizeSlot(p, 3));
        select(0);
        // With the heart stashed, the player still counts as having one.
        assertTrue(ArtisanHeartLogic.hasHeart(p));
        // Switching to slot 2 returns A1 to stored 0 and mounts B4, and the heart stays as the
        // stash.
        select(2);
        is(hot(0), B, 4);
        is(h.getStored(0), A, 1);
        assertTrue(h.getStashedStack().m_41720_() instanceof ArtisanHeartItem);
        // With a heart, positions 0 to 11 wrap both ways.
        assertEquals(11, cyclePosition(p, 0, -1));
        assertEquals(0, cyclePosition(p, 11, 1));
        // An out-of-range select deselects, which puts the heart back in slot 0 and B4 back in
        // stored 2.
        select(5);
        assertEquals(-1, h.getSelected());
        assertTrue(hot(0).m_41720_() instanceof ArtisanHeartItem);
        is(h.getStored(2), B, 4);
        put(0, E);
        // With no heart anywhere, cycling skips 9 to 11: down from 0 gives 8, up from 10 gives 2,
        // and slot 0 sanitizes to -1.
        assertEquals(8, cyclePosition(p, 0, -1));
        assertEquals(2, cyclePosition(p, 10, 1));
        assertEquals(-1, sanitizeSlot(p, 0));
        // So select(0) is refused and stored 0 keeps A1.
        select(0);
        assertEquals(-1, h.getSelected());
        is(h.getStored(0), A, 1);
    }

    @Test
    void job12_tickWritesHeartsReconcilesDeselectsAndSyncs() {
        ArtisanHotbars h = hb(p);
        ItemStack heart = heart();
        put(8, heart);
        put(0, st(B, 2));
        h.setStored(0, st(A, 3));
        select(0);
        Host.tick(5);
        // While mounted, A3 is copied into the heart's stored slot list at index 0 within five
        // ticks.
        is(ArtisanHeartItem.getStoredSlots(heart, 3).get(0), A, 3);
        // Moving f_35977_ off 0 makes the next tick deselect, restoring B2 and A3 and sending -1
        // to the client.
        inv.f_35977_ = 4;
        Host.tick();
        is(hot(0), B, 2);
        is(h.getStored(0), A, 3);
        assertEquals(-1, hb(Host.localPlayer).getSelected());
        inv.f_35977_ = 0;
        select(0);
        // Removing the heart also deselects within five ticks, and the client sees A3 stored
        // again.
        put(8, E);
        Host.tick(5);
        assertEquals(-1, h.getSelected());
        is(hot(0), B, 2);
        is(hb(Host.localPlayer).getStored(0), A, 3);
    }

    @Test
    void job13_slotClickArithmeticSyncsAndRefusesBadClicks() {
        ArtisanHotbars h = hb(p);
        AbstractContainerMenu m = p.f_36096_;
        put(8, heart());
        h.setStored(0, st(A, 5));
        // A5 in slot 0 and A62 in slot 2 let one sequence cover splitting, merging, placing one,
        // filling to 64 and swapping.
        h.setStored(2, st(A, 62));
        int n = sent();
        // Half of 5 gives the cursor 3 and leaves 2.
        click(0, true);
        is(m.m_142621_(), A, 3);
        is(h.getStored(0), A, 2);
        // A left click with the same item merges everything back: 5 stored and an empty cursor.
        click(0, false);
        is(h.getStored(0), A, 5);
        assertTrue(m.m_142621_().m_41619_());
        // With an empty cursor, the whole stack is taken.
        click(0, false);
        is(m.m_142621_(), A, 5);
        assertTrue(h.getStored(0).m_41619_());
        // A right click on empty slot 1 places one, leaving 4 on the cursor.
        click(1, true);
        is(h.getStored(1), A, 1);
        // Slot 2 fills from 62 to 64, and the cursor keeps the other 2.
        click(2, false);
        is(h.getStored(2), A, 64);
        is(m.m_142621_(), A, 2);
        click(1, true);
        is(h.getStored(1), A, 2);
        m.m_142503_(st(B, 1));
        // A different item on the cursor swaps with the stored stack.
        click(1, false);
        is(h.getStored(1), B, 1);
        is(m.m_142621_(), A, 2);
        click(0, false);
        is(h.getStored(0), A, 2);
        assertTrue(m.m_142621_().m_41619_());
        // Eight clicks, each one packet plus one sync, make 16.
        assertEquals(n + 16, sent());
        is(hb(Host.localPlayer).getStored(1), B, 1);
        // An invalid slot 3, and then a click after the heart is gone, send only their own two
        // packets and change nothing.
        m.m_142503_(st(B, 1));
        click(3, false);
        put(8, E);
        click(0, false);
        assertEquals(n + 18, sent());
        is(m.m_142621_(), B, 1);
        is(h.getStored(0), A, 2);
    }

    @Test
    void job14_deathDeselectsThenDropsUnlessKept() {
        try {
            // Mode 0 is a plain death, mode 1 sets the game rule f_46133_, and mode 2 turns on the
            // keep-on-death config.
            for (int mode = 0; mode < 3; mode++) {
                open();
                ArtisanHotbars h = hb(p);
                put(8, heart());
                put(0, st(B, 2));
                h.setStored(0, st(A, 3));
                h.setStored(1, st(A, 1));
                select(0);
                p.m_9236_().m_46469_().m_46170_(GameRules.f_46133_).m_46246_(mode == 1, null);
                LimenCommonConfig.ARTISAN_HOTBARS_KEEP_ON_DEATH.set(mode == 2);
                p.m_6469_(p.m_269291_().m_269264_(), 1000F);
                // The death first deselects, in every mode.
                assertEquals(-1, h.getSelected());
                long drops = Host.level.allEntities().stream()
                        .filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(A)).count();
                // In mode 0 the A3 and A1 stacks drop as two item entities; the other modes drop
                // none and leave A3 stored.
                assertEquals(mode == 0 ? 2 : 0, drops, "mode " + mode);
                assertEquals(mode == 0, h.getStored(0).m_41619_());
            }
        } finally {
            // The config is shared between tests, so it is reset even when an assertion fails.
            LimenCommonConfig.ARTISAN_HOTBARS_KEEP_ON_DEATH.set(false);
        }
    }

    @Test
    void job15_swapHandsAndPacketExchangeHotbarWithLinkedBox() {
        ArtisanHotbars h = hb(p);
        BlockPos pos = new BlockPos(2, 64, 0);
        Host.level.m_7731_(pos, ModBlocks.ARTISAN_BOX.get().m_49966_(), 3);
        ArtisanBoxBlockEntity box = (ArtisanBoxBlockEntity) Host.level.m_7702_(pos);
        ItemStack heart = heart();
        put(0, heart);
        heart.m_41720_().m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
        // Binding from slot 0 and then swapping puts the heart in the hand m_21206_ reads; a tick
        // links the box.
        Host.swapHands();
        assertSame(heart, p.m_21206_());
        Host.tick();
        assertTrue(box.isLinked());
        // The hotbar holds B 1 to 9 and box slots 0 to 8 hold A 1 to 9, so each exchange shows
        // which side moved.
        for (int i = 0; i < 9; i++) {
            put(i, st(B, i + 1));
            box.m_6836_(i, st(A, i + 1));
        }
        h.setStored(0, st(A, 50));
        select(0);
        // With A50 mounted and the heart in the off hand, the swap key exchanges hotbar and box
        // instead of hands. It deselects first, so A50 returns to stored 0 and the stashed B1
        // travels to the box.
        Host.swapHands();
        assertSame(heart, p.m_21206_());
        assertEquals(-1, hb(Host.localPlayer).getSelected());
        is(h.getStored(0), A, 50);
        for (int i = 0; i < 9; i++) {
            is(hot(i), A, i + 1);
            is(box.m_8020_(i), B, i + 1);
        }
        int sounds = Host.level.playedSounds.size();
        // The packet exchanges the nine slots back and plays exactly one sound.
        send(new ArtisanBoxSwapPacket());
        assertEquals(sounds + 1, Host.level.playedSounds.size());
        is(hot(8), B, 9);
        is(box.m_8020_(8), A, 9);
        // The heart is taken out of f_35976_ slot 0 and put in slot 9. The packet then leaves slot
        // 0 on both sides as it was, and the swap key becomes a plain hand swap that moves B1 to
        // the off hand.
        inv.f_35976_.set(0, E);
        put(9, heart);
        send(new ArtisanBoxSwapPacket());
        Host.swapHands();
        is(p.m_21206_(), B, 1);
        assertTrue(hot(0).m_41619_());
        is(box.m_8020_(0), A, 1);
    }
}

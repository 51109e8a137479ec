/*
 * Drives the artisan box block, its block entity, menu and heart item in a Host world. Results are
 * read back through small helpers: one places a box, one binds a fresh heart, one reads the lid
 * flag from the update tag, and one measures the collision shape. Each test starts from a world
 * freshly opened in world() and advances the server with Host.tick so that timed logic can run.
 * The tests cover opening the menu and shift-clicking, the ten-tick lid animation, binding and
 * distance-based linking, the periodic unbinding of hearts, drops and tooltips, and the saving and
 * client syncing of lid state.
 */
package com.brisano.limen;

import static com.brisano.limen.item.ArtisanHeartItem.isBound;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import com.brisano.limen.block.ArtisanBoxBlock;
import com.brisano.limen.block.entity.ArtisanBoxBlockEntity;
import com.brisano.limen.block.entity.ArtisanBoxBlockEntity.AnimationStatus;
import com.brisano.limen.config.LimenCommonConfig;
import com.brisano.limen.inventory.ArtisanBoxMenu;
import com.brisano.limen.item.ArtisanHeartItem;
import com.brisano.limen.registry.ModBlocks;
import com.brisano.limen.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class ArtisanBoxTest {
    /**
     * FAR is a separate spot for a second box; one test later removes the box there and marks its
     * chunk unloaded.
     */
    static final BlockPos POS = new BlockPos(0, 64, 3), FAR = new BlockPos(64, 64, 64);
    static final BlockState STONE = Blocks.f_50069_.m_49966_(), AIR = Blocks.f_50016_.m_49966_();
    ServerLevel level;
    ServerPlayer player;
    ArtisanBoxBlock block;
    BlockState state;

    @BeforeEach
    void world() {
        Host.openWorld();
        level = Host.level;
        player = Host.player;
        block = (ArtisanBoxBlock) ModBlocks.ARTISAN_BOX.get();
        state = block.m_49966_();
    }

    /**
     * Sets the box state at pos and returns the block entity the level made for it; the cast fails
     * the test if none appears.
     */
    ArtisanBoxBlockEntity place(BlockPos pos) {
        set(pos, state);
        return (ArtisanBoxBlockEntity) level.m_7702_(pos);
    }

    /**
     * A hit on the top face at the block's centre, shared by menu use and heart use on a box.
     */
    static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
    }

    InteractionResult use() {
        return block.m_6227_(state, level, POS, player, InteractionHand.MAIN_HAND, hit(POS));
    }

    /**
     * Puts a new heart into slot 0 of the inventory list f_35974_ and uses it on the box at pos,
     * asserting CONSUME so a failed bind stops the test here. Each call overwrites slot 0, so a
     * test that wants to keep an earlier heart moves it elsewhere first.
     */
    ItemStack bindNew(BlockPos pos) {
        ItemStack heart = new ItemStack(ModItems.ARTISAN_HEART.get());
        player.m_150109_().f_35974_.set(0, heart);
        assertEquals(InteractionResult.CONSUME, heart.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(pos))));
        return heart;
    }

    /**
     * Used both to place boxes and to put stone or air in the block above one, which decides
     * headroom.
     */
    void set(BlockPos pos, BlockState s) {
        level.m_7731_(pos, s, 3);
    }

    /**
     * Reads the lid flag from the box's update tag, the same tag the client copies are fed in the
     * save and sync test.
     */
    static boolean lidOpen(ArtisanBoxBlockEntity box) {
        return box.m_5995_().m_128471_(ArtisanBoxBlockEntity.TAG_LID_OPEN);
    }

    /**
     * Top of the box's shape bounds under an empty collision context: 1.0 when shut and 1.5 when
     * fully open.
     */
    double shapeTop() {
        return block.m_5940_(state, level, POS, CollisionContext.m_82749_()).m_83215_().f_82292_;
    }

    /**
     * Searches every sound the level has recorded, so a sound played earlier in the same test also
     * counts.
     */
    boolean played(SoundEvent sound) {
        return level.playedSounds.stream().anyMatch(s -> s.sound() == sound);
    }

    /**
     * Drops the first line, the item's name, and returns the rest as text.
     */
    static List<String> tooltip(ItemStack stack) {
        return stack.m_41651_(null, TooltipFlag.f_256752_).stream().skip(1).map(Component::getString).toList();
    }

    /**
     * Ticks until game time is one short of a multiple of 20, so the next Host.tick lands on the
     * tick where hearts check their box.
     */
    void toTick19() {
        while (level.m_46467_() % 20 != 19) Host.tick();
    }

    @Test
    void usingTheBoxOpensItsMenuOnlyForNonSpectatorsWithHeadroom() {
        ArtisanBoxBlockEntity box = place(POS);
        // A spectator gets CONSUME, yet the open menu stays f_36095_, so no box menu replaced it.
        player.f_8941_.m_143473_(GameType.SPECTATOR);
        assertEquals(InteractionResult.CONSUME, use());
        assertSame(player.f_36095_, player.f_36096_);
        player.f_8941_.m_143473_(GameType.SURVIVAL);
        set(POS.m_7494_(), STONE);
        // Stone directly above the box blocks it: use passes and opens nothing.
        assertEquals(InteractionResult.PASS, use());
        assertSame(player.f_36095_, player.f_36096_);
        set(POS.m_7494_(), AIR);
        assertEquals(InteractionResult.CONSUME, use());
        ArtisanBoxMenu menu = assertInstanceOf(ArtisanBoxMenu.class, player.f_36096_);
        // 27 box slots, then the 27 inventory slots and the 9 hotbar slots.
        assertEquals(27 + 36, menu.f_38839_.size());
        box.m_6836_(0, new ItemStack(Items.f_42412_, 5));
        // A shift-click from box slot 0 fills the player's slots from the end of the menu, so the
        // stack lands in menu slot 62, which is hotbar slot 8.
        menu.m_7648_(player, 0);
        assertTrue(box.m_7983_());
        assertEquals(5, player.m_150109_().m_8020_(8).m_41613_());
        // 27 + 27 + 8 = 62 is that same hotbar slot; a shift-click from there fills the box from
        // slot 0, so the 5 return to box slot 0.
        menu.m_7648_(player, 27 + 27 + 8);
        assertEquals(5, box.m_8020_(0).m_41613_());
        // Three ticks later the menu is still open and the tag still reports the lid open, because
        // the player remains a viewer.
        Host.tick(3);
        assertSame(menu, player.f_36096_);
        assertTrue(lidOpen(box));
        // Closing removes the player as a viewer, and the lid flag drops at once.
        player.m_6915_();
        assertSame(player.f_36095_, player.f_36096_);
        assertFalse(lidOpen(box));
    }

    @Test
    void lidAnimatesOverTenTicksPushingEntitiesWithSoundsAndShape() {
        ArtisanBoxBlockEntity box = place(POS);
        // An item entity resting on the box top at y 65 shows whether the rising lid pushes
        // entities up.
        ItemEntity rider = new ItemEntity(level, 0.5D, 65.0D, 3.5D, new ItemStack(Items.f_42412_));
        level.m_7967_(rider);
        assertEquals(1.0D, shapeTop(), 1e-6);
        // The open sound is recorded at once on use, before any tick.
        use();
        assertTrue(played(SoundEvents.f_12409_));
        Host.tick();
        assertEquals(AnimationStatus.OPENING, box.getAnimationStatus());
        // After one tick of ten, the shape top is 1.05 and the rider has risen by the same 0.05.
        assertEquals(1.05D, shapeTop(), 1e-4);
        assertEquals(65.05D, rider.m_20186_(), 1e-4);
        // After the tenth tick the status is OPENED, the top is 1.5 and the rider sits at 65.5.
        Host.tick(9);
        assertEquals(AnimationStatus.OPENED, box.getAnimationStatus());
        assertEquals(1.5D, shapeTop(), 1e-4);
        assertEquals(65.5D, rider.m_20186_(), 1e-4);
        player.m_6915_();
        assertTrue(played(SoundEvents.f_12408_));
        // Closing also takes ten ticks: after nine it is still CLOSING, and the tenth makes it
        // CLOSED with the top back at 1.0.
        Host.tick(9);
        assertEquals(AnimationStatus.CLOSING, box.getAnimationStatus());
        Host.tick();
        assertEquals(AnimationStatus.CLOSED, box.getAnimationStatus());
        assertEquals(1.0D, shapeTop(), 1e-6);
    }

    @Test
    void heartBindsTheBoxAndItsCarrierLinksIt() {
        ArtisanBoxBlockEntity box = place(POS);
        // Binding writes one id into both the heart and the box, and stores the box's dimension
        // and position on the heart.
        ItemStack heart = bindNew(POS);
        UUID id = ArtisanHeartItem.getHeartId(heart);
        assertNotNull(id);
        assertEquals(id, box.getHeartId());
        assertEquals(GlobalPos.m_122643_(level.m_46472_(), POS), ArtisanHeartItem.getBoundBox(heart).orElseThrow());
        // The owner is set only after a tick, when the box is linked to the heart's carrier; that
        // linking also opens the lid.
        Host.tick();
        assertEquals(player.m_20148_(), box.getOwnerId());
        assertTrue(lidOpen(box));
        // Binding the same box again yields a new id, so an older heart no longer matches the box.
        assertNotEquals(id, ArtisanHeartItem.getHeartId(bindNew(POS)));
    }

    @Test
    void linkNeedsManhattanRangeAndHeadroomOnAClosedBox() {
        ArtisanBoxBlockEntity box = place(POS);
        // The heart moves into f_35976_ slot 0 and f_35974_ slot 0 is cleared, so linking has to
        // find the heart there.
        player.m_150109_().f_35976_.set(0, bindNew(POS));
        player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        int d = LimenCommonConfig.ARTISAN_BOX_LINK_DISTANCE.get();
        // The player keeps the box's x and y with z moved by d, which puts them in block z 3 - d
        // against the box's 3: a Manhattan distance of exactly d, still in range.
        player.m_6034_(0.5D, 64.0D, POS.m_123343_() - d + 0.5D);
        set(POS.m_7494_(), STONE);
        // With stone above a closed box, no link forms and the box stays closed.
        Host.tick();
        assertNull(box.getOwnerId());
        assertTrue(box.isClosed());
        set(POS.m_7494_(), AIR);
        // With the headroom cleared, the next tick links the player as owner.
        Host.tick();
        assertEquals(player.m_20148_(), box.getOwnerId());
        set(POS.m_7494_(), STONE);
        // Once linked, stone above no longer breaks the link; headroom is needed only to link a
        // closed box.
        Host.tick();
        assertEquals(player.m_20148_(), box.getOwnerId());
        // Half a block further puts the player in block z 2 - d, a distance of d + 1, so the link
        // drops and the lid closes.
        player.m_6034_(0.5D, 64.0D, POS.m_123343_() - d - 0.5D);
        Host.tick();
        assertNull(box.getOwnerId());
        assertFalse(lidOpen(box));
    }

    @Test
    void heartUnbindsOnMultiplesOf20WhenBoxGoneOrReboundButNotUnloadedOrElsewhere() {
        place(POS);
        place(FAR);
        // rebound binds POS first, then gone rebinds POS with a new id, so rebound's id no longer
        // matches the box.
        ItemStack rebound = bindNew(POS), gone = bindNew(POS);
        player.m_150109_().f_35974_.set(1, rebound);
        ItemStack unloaded = bindNew(FAR);
        player.m_150109_().f_35974_.set(2, gone);
        set(FAR, AIR);
        // unloaded is bound to FAR, whose box is removed and whose chunk is marked unloaded; the
        // test expects this heart to stay bound.
        level.setChunkLoaded(FAR, false);
        // At tick 19 every heart is still bound; the next tick, a multiple of 20, unbinds only
        // rebound.
        toTick19();
        assertTrue(isBound(rebound));
        Host.tick();
        assertFalse(isBound(rebound));
        assertTrue(isBound(gone));
        assertTrue(isBound(unloaded));
        set(POS, AIR);
        // The box at POS is removed, then gone is ticked in a nether level set to the same game
        // time, a multiple of 20. It stays bound there, since the box it points to is in another
        // dimension.
        ServerLevel nether = Host.server.createLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether")));
        nether.setGameTime(level.m_46467_());
        gone.m_41720_().m_6883_(gone, nether, player, 2, false);
        assertTrue(isBound(gone));
        // On the next multiple of 20 in the overworld, gone finds its box position empty and
        // unbinds, while unloaded still holds.
        toTick19();
        Host.tick();
        assertFalse(isBound(gone));
        assertTrue(isBound(unloaded));
    }

    @Test
    void dropsBreakPickBlockAndTooltipsCarryTheContents() {
        ArtisanBoxBlockEntity box = place(POS);
        box.m_6836_(0, new ItemStack(Items.f_42412_, 5));
        box.m_6836_(9, new ItemStack(Items.f_42412_, 2));
        box.m_58638_(Component.m_237113_("Kit"));
        // Loot with the block entity as a parameter yields a single box item carrying the custom
        // name.
        List<ItemStack> drops = state.m_287290_(new LootParams.Builder(level).m_287286_(LootContextParams.f_81462_, box));
        assertEquals(1, drops.size());
        assertEquals("Kit", drops.get(0).m_41786_().getString());
        // Using the dropped item on FAR places a box on top of FAR whose saved Items tag equals
        // the source box's.
        drops.get(0).m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, drops.get(0), hit(FAR)));
        assertEquals(box.m_187482_().m_128423_("Items"), level.m_7702_(FAR.m_7494_()).m_187482_().m_128423_("Items"));
        // A plain stone state yields no drops with the same bare parameters.
        assertEquals(List.of(), STONE.m_287290_(new LootParams.Builder(level)));
        // The picked item carries the box's full saved tag as its block entity data.
        ItemStack picked = block.m_7397_(level, POS, state);
        assertEquals(box.m_187482_(), BlockItem.m_186336_(picked));
        player.f_8941_.m_143473_(GameType.CREATIVE);
        // In creative mode the box still drops one item, named and with its contents.
        block.m_5707_(level, POS, state, player);
        ItemStack dropped = level.allEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_())
                .findFirst().orElseThrow();
        assertSame(ModItems.ARTISAN_BOX.get(), dropped.m_41720_());
        assertEquals("Kit", dropped.m_41786_().getString());
        String arrows = new ItemStack(Items.f_42412_).m_41786_().getString();
        // Each non-empty stack is listed as name and count in slot order: slot 0's five, then slot
        // 9's two.
        assertEquals(List.of(arrows + " x5", arrows + " x2"), tooltip(dropped));
        ItemStack heart = new ItemStack(ModItems.ARTISAN_HEART.get());
        assertEquals(List.of(Component.m_237115_("tooltip.limen.artisan_heart.unbound").getString()), tooltip(heart));
        NonNullList<ItemStack> slots = NonNullList.m_122780_(3, ItemStack.f_41583_);
        slots.set(1, new ItemStack(Items.f_42412_, 2));
        // Three stored slots with only slot 1 filled. Once the heart is used on POS, its tooltip
        // lists the stored stack, then the bound line with 0, 64, 3, then the dimension id.
        ArtisanHeartItem.setStoredSlots(heart, slots);
        heart.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, heart, hit(POS)));
        assertEquals(List.of(arrows + " x2", Component.m_237110_("tooltip.limen.artisan_heart.bound", 0, 64, 3).getString(),
                "minecraft:overworld"), tooltip(heart));
    }

    @Test
    void boxTooltipNamesFiveStacksAndCountsTheRest() {
        ArtisanBoxBlockEntity box = place(POS);
        ItemStack item = new ItemStack(ModItems.ARTISAN_BOX.get());
        // Stacks of 1 to 5 go into slots 0, 2, 4, 6 and 8; m_187476_ copies the box contents onto
        // the item, and five lines result.
        for (int i = 0; i < 5; i++) box.m_6836_(i * 2, new ItemStack(Items.f_42412_, i + 1));
        box.m_187476_(item);
        assertEquals(5, tooltip(item).size());
        box.m_6836_(20, new ItemStack(Items.f_42411_));
        box.m_6836_(26, new ItemStack(Items.f_42412_));
        // After two more stacks in slots 20 and 26, the tooltip still names five, ending with the
        // count-5 stack from slot 8, and adds one line counting the 2 left over.
        box.m_187476_(item);
        List<String> lines = tooltip(item);
        assertEquals(6, lines.size());
        assertTrue(lines.get(4).endsWith(" x5"));
        assertEquals(Component.m_237110_("container.shulkerBox.more", 2).getString(), lines.get(5));
    }

    @Test
    void savesLoadsAndSyncsLidStateWithAge() {
        ArtisanBoxBlockEntity box = place(POS);
        box.m_6836_(4, new ItemStack(Items.f_42412_, 7));
        bindNew(POS);
        // The tick links the box, so the saved tag also carries the owner.
        Host.tick();
        CompoundTag saved = box.m_187482_();
        ArtisanBoxBlockEntity loaded = place(FAR);
        // Loading the tag into the box at FAR restores the contents, the heart id and the owner.
        loaded.m_142466_(saved);
        assertEquals(7, loaded.m_8020_(4).m_41613_());
        assertEquals(box.getHeartId(), loaded.getHeartId());
        assertEquals(player.m_20148_(), loaded.getOwnerId());
        Level client = Host.clientLevel;
        ArtisanBoxBlockEntity seen = (ArtisanBoxBlockEntity) client.m_7702_(POS); // the client's copy follows
        // After that same tick the client copy already shows the lid opening and the owner.
        assertEquals(AnimationStatus.OPENING, seen.getAnimationStatus());
        assertEquals(player.m_20148_(), seen.getOwnerId());
        // After 99 more ticks the update tag reports a lid age of 99.
        Host.tick(99);
        client.m_7471_(POS, false); // the chunk comes into view anew
        client.m_7731_(POS, state, 3);
        ArtisanBoxBlockEntity young = (ArtisanBoxBlockEntity) client.m_7702_(POS);
        // A fresh client copy given that tag starts closed and begins opening only on its next
        // tick.
        young.handleUpdateTag(box.m_5995_());
        assertEquals(99L, box.m_5995_().m_128454_(ArtisanBoxBlockEntity.TAG_LID_AGE));
        assertTrue(young.isClosed());
        Host.tick();
        assertEquals(AnimationStatus.OPENING, young.getAnimationStatus());
        client.m_7471_(POS, false);
        client.m_7731_(POS, state, 3);
        ArtisanBoxBlockEntity old = (ArtisanBoxBlockEntity) client.m_7702_(POS);
        // A fresh copy fed the tag one tick later goes straight to OPENED and does not replay the
        // opening.
        old.handleUpdateTag(box.m_5995_());
        assertEquals(AnimationStatus.OPENED, old.getAnimationStatus());
    }
}

/*
 * Checks the electromagnetic crossbow, its charged coil arrow and the coil field it leaves, the
 * overclock effect, the structure void block and the item model properties. Each test opens a
 * fresh world and keeps the server level and player in fields. Static helpers build crossbows,
 * write charged projectiles straight into an item's tag, read CustomModelData, and place stacks in
 * inventory slots. Tests then run Host.tick and compare tags, health, positions, effects and
 * recorded draw calls.
 */
package com.brisano.limen;

import static org.junit.jupiter.api.Assertions.*;

import com.brisano.limen.entity.projectile.*;
import com.brisano.limen.registry.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent.Stage;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.*;
import standin.Host;

class CrossbowOverclockTest {
    /**
     * Tag key holding the game time at which an automatic reload began; the tests use its presence
     * to mean a reload is under way.
     */
    static final String START = "LimenAutoReloadStart";
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void open() {
        Host.openWorld();
        level = Host.level;
        player = Host.player;
    }

    static Item coil() { return ModItems.CHARGED_COIL_ARROW.get(); }
    static ItemStack bow() { return new ItemStack(ModItems.ELECTROMAGNETIC_CROSSBOW.get()); }
    /**
     * Checks that the tag exists first, so a stack with no tag reads as not having the key.
     */
    static boolean has(ItemStack s, String k) { return s.m_41783_() != null && s.m_41783_().m_128441_(k); }
    /**
     * Returns -1 only when the stack has no tag at all; a tag without CustomModelData reads as 0.
     */
    static int model(ItemStack s) { return s.m_41783_() == null ? -1 : s.m_41783_().m_128451_("CustomModelData"); }
    static MobEffect oc() { return ModMobEffects.OVERCLOCK.get(); }
    boolean played(SoundEvent s) { return level.playedSounds.stream().anyMatch(p -> p.sound() == s); }

    /**
     * Writes each ammo item as a saved stack into a ChargedProjectiles list in the crossbow's tag,
     * then calls CrossbowItem.m_40884_ with true, instead of drawing the bow in game.
     */
    static ItemStack charge(ItemStack cb, Item... ammo) {
        ListTag list = new ListTag();
        for (Item i : ammo) list.add(new ItemStack(i).m_41739_(new CompoundTag()));
        cb.m_41784_().m_128365_("ChargedProjectiles", list);
        CrossbowItem.m_40884_(cb, true);
        return cb;
    }

    Zombie zombie(double x, double y, double z) {
        Zombie e = new Zombie(EntityType.f_20501_, level);
        e.m_6034_(x, y, z);
        level.m_7967_(e);
        return e;
    }

    void slot(int i, ItemStack s) { player.m_150109_().f_35974_.set(i, s); }

    @Test
    void crossbowTakesArrowsAndFollowsChargedModel() {
        CrossbowItem cb = (CrossbowItem) ModItems.ELECTROMAGNETIC_CROSSBOW.get();
        ItemStack c = new ItemStack(coil()), rocket = new ItemStack(Items.f_42688_);
        // The first predicate accepts the coil arrow and a vanilla item but not the rocket; the
        // second accepts both the rocket and the coil.
        assertTrue(cb.m_6442_().test(c) && cb.m_6442_().test(new ItemStack(Items.f_42737_)) && !cb.m_6442_().test(rocket));
        assertTrue(cb.m_6437_().test(rocket) && cb.m_6437_().test(c) && !cb.m_6437_().test(new ItemStack(Items.f_42411_)));
        ItemStack a = charge(bow(), coil()), b = charge(bow(), coil(), Items.f_42737_), p = charge(bow(), Items.f_42412_), d = bow();
        d.m_41784_().m_128405_("CustomModelData", 2);
        slot(1, a); slot(2, b); slot(3, p); slot(4, d);
        Host.tick();
        // After one tick: coil only gives 2, coil plus another arrow gives 1, other ammo gives 0.
        // The uncharged bow that had 2 preset gives -1, so its tag must be gone entirely.
        assertEquals(List.of(2, 1, 0, -1), List.of(model(a), model(b), model(p), model(d)));
        ItemStack drawn = bow();
        player.m_21008_(InteractionHand.MAIN_HAND, drawn);
        slot(8, new ItemStack(coil(), 2));
        cb.m_7203_(level, player, InteractionHand.MAIN_HAND);
        Host.tick(25);
        // The bow is released after 25 ticks of drawing; it must end up with model 2 and take one
        // of the two coils from slot 8.
        player.m_21253_(); // released once drawn: the coil arrow loads
        Host.tick();
        assertEquals(2, model(drawn));
        assertEquals(1, player.m_150109_().f_35974_.get(8).m_41613_());
    }

    @Test
    void coilArrowSpawnsFieldsOnHits() {
        AbstractArrow arrow = ((ArrowItem) coil()).m_6394_(level, new ItemStack(coil()), player);
        // The coil arrow must be a ChargedCoilArrowEntity with base damage 2.5, and must start at
        // x and z 0.5 and 0.1 below the player's eye height.
        assertTrue(arrow instanceof ChargedCoilArrowEntity && arrow.m_36789_() == 2.5);
        assertEquals(new Vec3(0.5, player.m_20188_() - 0.1, 0.5), arrow.m_20182_());
        level.m_7731_(new BlockPos(0, 60, 5), Blocks.f_50069_.m_49966_(), 3);
        // Fired from z 4.5 at one block per tick toward the block at z=5, the arrow hits it within
        // one tick, and the field has to appear within 0.21 of z=5.
        arrow.m_6034_(0.5, 60.5, 4.5);
        arrow.m_20256_(new Vec3(0, 0, 1));
        level.m_7967_(arrow);
        Host.tick();
        CoilFieldEntity fixed = fields().get(0);
        assertEquals(5.0, fixed.m_20189_(), 0.21);
        Host.tick(8);
        // Once the field has appeared, the arrow can still be picked up and a coil arrow ends up
        // in the inventory.
        arrow.m_6123_(player);
        assertTrue(arrow.m_213877_() && player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(coil())));

        Zombie z = zombie(10.5, 64, 3.5);
        AbstractArrow shot = ((ArrowItem) coil()).m_6394_(level, ItemStack.f_41583_, player);
        shot.m_6034_(10.5, 65, 1.5);
        shot.m_20256_(new Vec3(0, 0, 1.5));
        level.m_7967_(shot);
        Host.tick();
        // The zombie is moved after the hit tick. Centring the anchored field on the zombie's new
        // bounding-box centre shows it follows its anchor instead of staying where the hit
        // happened.
        z.m_6034_(12.5, 64, 3.5);
        Host.tick();
        CoilFieldEntity anchored = fields().stream().filter(f -> f != fixed).findFirst().orElseThrow();
        assertEquals(0, new Vec3(z.m_20185_(), z.m_20191_().m_82399_().f_82480_, z.m_20189_()).m_82554_(anchored.m_20182_()), 1e-6);
    }

    List<CoilFieldEntity> fields() {
        // Searches a fixed box of 100 by 200 by 100 blocks, which covers every spot these tests
        // use.
        return level.m_6443_(CoilFieldEntity.class, new AABB(-50, 0, -50, 50, 200, 50), e -> true);
    }

    @Test
    void coilFieldSphereCadenceLifetimeAndSave() {
        // edge is 1.75 blocks from the anchor along x and must be hit. corner is 1.5 along both x
        // and z, about 2.12 away, and must not be.
        Zombie anchor = zombie(20.5, 64, 20.5), edge = zombie(22.25, 64, 20.5), corner = zombie(22.0, 64, 22.0);
        CoilFieldEntity field = new CoilFieldEntity(level, anchor);
        level.m_7967_(field);
        float full = edge.m_21223_();
        Host.tick();
        assertEquals(List.of(full - 1, full), List.of(edge.m_21223_(), corner.m_21223_()));
        assertFalse(edge.f_19864_);
        // The first hit comes on the first tick; after 20 more ticks there is still only one, and
        // the next tick brings the second, so hits are 21 ticks apart.
        Host.tick(20);
        assertEquals(full - 1, edge.m_21223_());
        Host.tick();
        assertEquals(full - 2, edge.m_21223_());
        CompoundTag saved = field.m_20240_(new CompoundTag());
        // Saved right after the second hit: 98 ticks left and a cooldown of 20.
        assertEquals(List.of(98, 20), List.of(saved.m_128451_("RemainingTicks"), saved.m_128451_("DamageCooldown")));
        field.m_146870_();
        CoilFieldEntity loaded = new CoilFieldEntity(ModEntities.COIL_FIELD.get(), level);
        loaded.m_20258_(saved);
        level.m_7967_(loaded);
        // Moving the anchor before the loaded field ticks shows that the link to the anchor
        // survives saving, as the later x of 25.5 confirms.
        anchor.m_6034_(25.5, 64, 20.5);
        edge.m_6034_(27.25, 64, 20.5);
        // The field lives 97 more ticks and is removed on the 98th, matching the saved count; edge
        // takes four more hits, going from full−2 to full−6.
        Host.tick(97);
        assertTrue(!loaded.m_213877_() && loaded.m_20185_() == 25.5 && edge.m_21223_() == full - 6);
        Host.tick();
        assertTrue(loaded.m_213877_());
    }

    @Test
    void overclockStopsKnockbackAndBoostsFromSecondHit() {
        Zombie z = zombie(3.5, 64, 0.5);
        z.m_7292_(new MobEffectInstance(oc(), 100));
        z.m_147240_(0.4, 1, 0);
        // With overclock on, a knockback call must leave the zombie's velocity at exactly zero.
        assertEquals(Vec3.f_82478_, z.m_20184_());
        player.m_7292_(new MobEffectInstance(oc(), 100));
        float hp = z.m_21223_();
        var src = level.m_269111_().m_269075_(player);
        // The first hit from an overclocked player deals just its 4. The hit 20 ticks later deals
        // 6 (hp−4 to hp−10), and the effect checked stays at 100 both times.
        z.m_6469_(src, 4);
        assertTrue(z.m_21223_() == hp - 4 && z.m_21124_(MobEffects.f_19619_).m_19557_() == 100);
        Host.tick(20);
        z.m_6469_(src, 4);
        assertTrue(z.m_21223_() == hp - 10 && z.m_21124_(MobEffects.f_19619_).m_19557_() == 100);
        // With overclock removed from the player, the same hit deals 4 again (hp−10 to hp−14).
        player.m_21195_(oc());
        Host.tick(20);
        z.m_6469_(src, 4);
        assertEquals(hp - 14, z.m_21223_());
    }

    @Test
    void autoReloadTimingAndAmmoRunningOut() {
        ItemStack held = bow(), side = bow(), off = bow();
        // The held bow is in the selected slot 0 and must get no tag, while the bow in slot 5 and
        // the off-hand bow both start reloading on the first tick.
        player.m_150109_().f_35977_ = 0;
        slot(0, held); slot(5, side); slot(8, new ItemStack(coil()));
        player.m_8061_(EquipmentSlot.OFFHAND, off);
        player.m_7292_(new MobEffectInstance(oc(), 1000));
        Host.tick();
        assertEquals(level.m_46467_(), side.m_41783_().m_128454_(START));
        assertTrue(has(off, START) && held.m_41783_() == null && played(SoundEvents.f_11843_));
        // The reload takes 25 ticks: still uncharged after 24, charged on the 25th with model 2,
        // using up the single coil in slot 8.
        Host.tick(24);
        assertFalse(CrossbowItem.m_40932_(side));
        Host.tick();
        assertTrue(CrossbowItem.m_40932_(side) && played(SoundEvents.f_11841_) && model(side) == 2);
        assertTrue(player.m_150109_().f_35974_.get(8).m_41619_());
        // With no ammo left, the off-hand bow stays uncharged and its start tag is removed.
        assertFalse(CrossbowItem.m_40932_(off) || has(off, START));
        // New ammo in slot 8 restarts the off-hand reload on the next tick, and removing overclock
        // clears the start tag again.
        slot(8, new ItemStack(Items.f_42412_));
        Host.tick();
        assertTrue(has(off, START));
        player.m_21195_(oc());
        Host.tick();
        assertFalse(has(off, START));
    }

    @Test
    void structureVoidBlockHeadAndReveal() {
        Block block = ModBlocks.STRUCTURE_VOID_BLOCK.get();
        BlockState state = block.m_49966_();
        BlockPos pos = new BlockPos(2, 64, 2);
        Item item = ModItems.STRUCTURE_VOID_BLOCK.get();
        // The block cannot be broken (progress 0) unless its own item is in the main hand.
        assertEquals(0f, block.m_5880_(state, player, level, pos));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        assertTrue(block.m_5880_(state, player, level, pos) > 0);
        level.m_7731_(pos, state, 3);
        // With the block placed, its space counts as free and its collision shape is empty, so
        // entities pass through it.
        assertTrue(level.m_45772_(new AABB(2, 64, 2, 3, 65, 3)) && block.m_5909_(state, level, pos, null).m_83299_().isEmpty());
        assertEquals(RenderShape.INVISIBLE, block.m_7514_(state));
        assertFalse(block.canEntityDestroy(state, level, pos, zombie(2.5, 66, 2.5)) || block.m_6903_(null));

        var lp = Host.localPlayer;
        lp.m_8061_(EquipmentSlot.HEAD, new ItemStack(item));
        Host.tick();
        assertFalse(lp.m_21023_(oc())); // only the server's wearer gets it
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(item));
        Host.tick(30);
        MobEffectInstance e = player.m_21124_(oc());
        // After 30 ticks wearing the block, the server player's overclock has at least 219 ticks
        // left.
        assertTrue(e.m_19557_() >= 219 && e.m_19571_() && !e.m_19572_());

        Host.clientLevel.m_7731_(pos, state, 3);
        Host.clientLevel.m_7731_(new BlockPos(9, 64, 0), state, 3);
        // Two void blocks and one other block go on the client level; the camera is at (0.5, 65.5,
        // 0.5).
        Host.clientLevel.m_7731_(new BlockPos(1, 64, 1), Blocks.f_50069_.m_49966_(), 3);
        ModelBlockRenderer r = Host.minecraft.m_91289_().m_110937_();
        Camera cam = new Camera();
        cam.m_90584_(new Vec3(0.5, 65.5, 0.5));
        r.calls.clear();
        render(Stage.AFTER_ENTITIES, cam);
        render(Stage.AFTER_TRANSLUCENT_BLOCKS, cam);
        // Across both stages only one draw is recorded, for (2,64,2). Its poseX of 1.5 is the
        // block's x of 2 minus the camera's 0.5. The block at (9,64,0) draws nothing.
        assertTrue(r.calls.size() == 1 && r.calls.get(0).pos().equals(pos) && r.calls.get(0).poseX() == 1.5f);
        lp.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        lp.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        // With the head and main-hand items removed, another pass must add no draws.
        render(Stage.AFTER_TRANSLUCENT_BLOCKS, cam);
        assertEquals(1, r.calls.size());
    }

    static void render(Stage stage, Camera cam) {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), 0, 0, cam));
    }

    static float prop(Item item, String name, ItemStack s, LivingEntity e) {
        // Calls the registered property function with the client level and a seed of 0; e may be
        // null for stacks not held by anyone.
        return ItemProperties.getProperty(item, new ResourceLocation(name)).m_141951_(s, Host.clientLevel, e, 0);
    }

    @Test
    void itemPropertiesReadState() {
        Item cb = ModItems.ELECTROMAGNETIC_CROSSBOW.get();
        ItemStack drawn = bow(), auto = bow();
        player.m_21008_(InteractionHand.MAIN_HAND, drawn);
        player.m_6672_(InteractionHand.MAIN_HAND);
        Host.tick(10);
        // After 10 ticks of drawing, pull is 0.4, which is 10/25 for the 25-tick draw.
        assertEquals(List.of(0.4f, 1f), List.of(prop(cb, "pull", drawn, player), prop(cb, "pulling", drawn, player)));
        // A start time 5 ticks back gives pull 0.2 (5/25) with pulling 1 and no holder, so an
        // automatic reload animates on its own.
        auto.m_41784_().m_128356_(START, level.m_46467_() - 5);
        assertEquals(List.of(0.2f, 1f, 0f), List.of(prop(cb, "pull", auto, null), prop(cb, "pulling", auto, null), prop(cb, "charged", auto, null)));
        charge(auto, Items.f_42412_);
        assertEquals(List.of(0f, 0f, 1f), List.of(prop(cb, "pull", auto, null), prop(cb, "pulling", auto, null), prop(cb, "charged", auto, null)));
        for (Item shield : List.of(ModItems.LIVING_SHIELD.get(), ModItems.DEFLECTION_SHIELD.get())) {
            ItemStack s = new ItemStack(shield);
            player.m_21008_(InteractionHand.OFF_HAND, s);
            player.m_5810_();
            player.m_6672_(InteractionHand.OFF_HAND);
            // blocking is 1 only for the exact stack in use; a copy of it reads 0.
            assertEquals(List.of(1f, 0f), List.of(prop(shield, "blocking", s, player), prop(shield, "blocking", s.m_41777_(), player)));
        }
        Item living = ModItems.LIVING_SHIELD.get();
        ItemStack roar = new ItemStack(living);
        float ready = prop(living, "limen:charged", roar, null);
        roar.m_41784_().m_128356_("LastRoarTick", level.m_46467_() - 10);
        // The living shield reads charged while it has no LastRoarTick, and reads 0 ten ticks
        // after a roar.
        assertEquals(List.of(1f, 0f), List.of(ready, prop(living, "limen:charged", roar, null)));
        Item saw = ModItems.CHAINSWORD.get();
        assertEquals(0f, prop(saw, "limen:overheated", new ItemStack(saw), player));
        player.m_36335_().m_41524_(saw, 40);
        // overheated is 1 only while the holder has the chainsword cooldown; a zombie without one
        // reads 0.
        assertEquals(List.of(1f, 0f), List.of(prop(saw, "limen:overheated", new ItemStack(saw), player), prop(saw, "limen:overheated", new ItemStack(saw), zombie(0, 64, 0))));
    }
}

/*
 * JUnit tests that build scenes with the mod's mobs, items and renderers in the Host world,
 * advance time with Host.tick and assert the resulting entities, blocks, effects and bone poses. A
 * world is opened before each test. The static helpers place entities (add), run a mob's spawn
 * setup (spawn), set blocks and tally entities or dropped items. Config values are read live. The
 * helper with changes a value only for the length of a callback and restores it even when an
 * assertion inside fails.
 */
package com.brisano.limen;

import static com.brisano.limen.config.LimenCommonConfig.*;
import static com.brisano.limen.registry.ModEntities.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.brisano.limen.entity.client.ArtisanBoxItemRenderer;
import com.brisano.limen.entity.monster.*;
import com.brisano.limen.registry.*;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.*;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;
import standin.Host;
import vazkii.patchouli.api.PatchouliAPI;

/**
 * The rendering helper and the model test work with a raw Map and raw renderer and model types, so
 * unchecked and rawtypes warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class MobsAndItemsTest {
    // Degrees-to-radians factor (π/180 as a float); the 30 and 10 degree head angles set in pose
    // come back as 30 × RAD ≈ 0.5236 and 10 × RAD ≈ 0.1745 on the bones.
    static final float RAD = 0.017453292F;
    static final MobEffect GLOW = MobEffects.f_19619_;

    // Runs before every test, so each test opens the Host world again before building its scene.
    @BeforeEach
    void world() { Host.openWorld(); }

    static net.minecraft.world.damagesource.DamageSources src() { return Host.level.m_269111_(); }

    // Creates an entity of the type in Host.level, places it at the point and adds it to the
    // level, with no spawn setup; callers that need spawn-time behaviour pass the result to spawn.
    static <T extends Entity> T add(EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(Host.level);
        e.m_6034_(x, y, z);
        Host.level.m_7967_(e);
        return e;
    }

    // Runs the mob's spawn setup as a NATURAL spawn with a new DifficultyInstance and null for the
    // last two arguments, and returns the same mob so it can be chained after add.
    static <T extends Mob> T spawn(T m) {
        m.m_6518_(Host.level, new DifficultyInstance(), MobSpawnType.NATURAL, null, null);
        return m;
    }

    // Scans every entity in the level and compares EntityType by identity, so only entities of
    // exactly this type count.
    static long count(EntityType<?> type) { return Host.level.allEntities().stream().filter(e -> e.m_6095_() == type).count(); }

    // Counts dropped item entities whose stack matches the item, not item totals: a stack of two
    // counts once.
    static long drops(Item item) { return Host.level.allEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(item)).count(); }

    // Places the block's default state with flag 3, the usual value that both notifies neighbours
    // and sends the change to clients.
    static void block(Block b, int x, int y, int z) { Host.level.m_7731_(new BlockPos(x, y, z), b.m_49966_(), 3); }

    static net.minecraft.world.level.block.state.BlockState at(int x, int y, int z) { return Host.level.m_8055_(new BlockPos(x, y, z)); }

    // Keeps the old value and sets it back in finally, so a failing assertion inside r still
    // leaves the config unchanged; nested calls restore in reverse order.
    static <T> void with(ForgeConfigSpec.ConfigValue<T> v, T value, Runnable r) {
        T old = v.get();
        v.set(value);
        try { r.run(); } finally { v.set(old); }
    }

    @Test
    void pamaDetectorLocksInRangeOrbitsGlowsOnCooldownAndReleases() {
        ServerPlayer p = Host.player;
        // The detector starts one block beyond x = r and is then moved to x = r, so the glow must
        // be absent before the move and present after it.
        double r = PAMA_DETECTOR_LOCK_ACTIVATE_DISTANCE.get();
        PamaDetectorEntity d = add(PAMA_DETECTOR.get(), 1 + r, 64, 0.5);
        var mc = d.m_21566_();
        d.m_21557_(true);
        Host.tick();
        assertFalse(p.m_21023_(GLOW));
        d.m_6034_(r, 64, 0.5);
        Host.tick();
        assertTrue(p.m_21023_(GLOW));
        // While locked, the move target sits at height 65.6 and exactly the lock radius
        // horizontally from (0.5, z 0.5).
        assertEquals(65.6, mc.m_25001_(), 1e-6);
        assertEquals(PAMA_DETECTOR_LOCK_RADIUS.get(), Math.hypot(mc.m_25000_() - 0.5, mc.m_25002_() - 0.5), 1e-6);
        // Removing the effect starts the cooldown: the effect must stay off for exactly the
        // configured number of ticks and come back on the next one.
        p.m_21195_(GLOW);
        Host.tick(PAMA_DETECTOR_LOCK_COOLDOWN_TICKS.get());
        assertFalse(p.m_21023_(GLOW));
        Host.tick();
        assertTrue(p.m_21023_(GLOW));
        // The player is moved r + 3 past the detector, out of lock distance, before the flag set
        // earlier is cleared; the move target then follows the player's x at the same height.
        p.m_6034_(d.m_20185_() + r + 3, 64, 0.5);
        Host.tick();
        d.m_21557_(false);
        Host.tick();
        assertEquals(p.m_20185_(), mc.m_25000_(), 1e-6);
        assertEquals(65.6, mc.m_25001_(), 1e-6);
        // Remains placed 8 blocks away are left in place for 40 ticks and the detector stays
        // present while the player stands 2 blocks from it, unlike the next test, where the player
        // is far off and the remains are revived.
        int x = (int) d.m_20185_() + 8;
        block(ModBlocks.AUTONOMOUS_SPIDER_REMAINS.get(), x, 64, 0);
        p.m_6034_(d.m_20185_() - 2, 64, 0.5);
        Host.tick(40);
        assertFalse(d.m_213877_());
        assertEquals(ModBlocks.AUTONOMOUS_SPIDER_REMAINS.get(), at(x, 64, 0).m_60734_());
    }

    @Test
    void pamaDetectorHoversRevivesSpiderRemainsAndTargetsAttackers() {
        // Moves the player 500 blocks away so no lock can affect the idle hover checked next.
        Host.player.m_6034_(500, 64, 500);
        PamaDetectorEntity d = add(PAMA_DETECTOR.get(), 0.5, 70, 0.5);
        Host.tick();
        // After one tick the hover target lies 2.5 to 8.5 blocks horizontally from the spawn
        // column, and the detector has moved exactly idle speed × 0.35 from its start; a speed of
        // 1.0 would give 0.35 blocks.
        double h = Math.hypot(d.m_21566_().m_25000_() - 0.5, d.m_21566_().m_25002_() - 0.5);
        assertTrue(h >= 2.5 && h <= 8.5, "hover " + h);
        assertEquals(PAMA_DETECTOR_IDLE_SPEED.get() * 0.35, d.m_20182_().m_82554_(new Vec3(0.5, 70, 0.5)), 1e-6);
        block(ModBlocks.AUTONOMOUS_SPIDER_REMAINS.get(), 5, 70, 2);
        // Allows up to 100 ticks and stops as soon as the detector is removed, since the revive
        // uses the detector up and turns the remains block to air.
        for (int i = 0; i < 100 && !d.m_213877_(); i++) Host.tick();
        assertTrue(d.m_213877_());
        assertTrue(at(5, 70, 2).m_60795_());
        var s = (AutonomousSpiderEntity) Host.level.allEntities().stream().filter(e -> e instanceof AutonomousSpiderEntity).findFirst().orElseThrow();
        // The revived spider stands at the centre of the remains' block, (5, 70, 2) plus 0.5 on x
        // and z, with half of its maximum health.
        assertEquals(new Vec3(5.5, 70, 2.5), s.m_20182_());
        assertEquals(s.m_21233_() / 2, s.m_21223_(), 1e-4);

        // A second detector far from the first: a hit from a chipped zombie leaves it without a
        // target, while a hit from the player makes the player its target.
        PamaDetectorEntity t = add(PAMA_DETECTOR.get(), 480.5, 70, 480.5);
        t.m_6469_(src().m_269333_(add(ZOMBIE_CHIPPED.get(), 482, 70, 480)), 1);
        Host.tick();
        assertNull(t.m_5448_());
        // Clears the invulnerability ticks left by the first hit so the second damage call is not
        // ignored.
        t.f_19802_ = 0;
        t.m_6469_(src().m_269075_(Host.player), 1);
        Host.tick();
        assertSame(Host.player, t.m_5448_());
    }

    @Test
    void autonomousSpiderPulsesAfterCooldownThenWarmup() {
        ServerPlayer p = Host.player;
        add(AUTONOMOUS_SPIDER.get(), 3.5, 64, 0.5).m_6710_(p);
        // One pulse cycle is cooldown plus warmup; with 60 and 20 the cycle is 80, so there is no
        // SHOCKED after 79 ticks and SHOCKED on the 80th; the second round shows the timer
        // restarts after each pulse.
        int cycle = AUTONOMOUS_SPIDER_SKILL1_COOLDOWN_TICKS.get() + AUTONOMOUS_SPIDER_SKILL1_WARMUP_TICKS.get();
        for (int round = 0; round < 2; round++) {
            Host.tick(cycle - 1);
            assertFalse(p.m_21023_(ModMobEffects.SHOCKED.get()));
            Host.tick();
            // The SHOCKED duration may differ from the configured length by one tick.
            assertEquals(AUTONOMOUS_SPIDER_SKILL1_SHOCKED_TICKS.get(), p.m_21124_(ModMobEffects.SHOCKED.get()).m_19557_(), 1);
            // The spider sits at x 3.5, so a push away from it shows as x below 0.5 or as negative
            // x motion.
            assertTrue(p.m_20185_() < 0.5 || p.m_20184_().f_82479_ < 0, "pushed away");
            // Clearing the effect and putting the player back at x 0.5 makes the second round
            // start from the same state.
            p.m_21195_(ModMobEffects.SHOCKED.get());
            p.m_6034_(0.5, 64, 0.5);
        }
    }

    @Test
    void autonomousSpiderLeavesRemainsAboveOrAsItem() {
        Block remains = ModBlocks.AUTONOMOUS_SPIDER_REMAINS.get(), stone = Blocks.f_50069_;
        // Each spider dies to 1000 damage. At i=0 its cell is open; at i=1 stone fills its cell;
        // at i=2 stone fills its cell and the one above. Remains go in the cell, or one above, or
        // drop as a single item when both are filled.
        for (int i = 0; i < 3; i++) {
            if (i > 0) block(stone, 10 * i, 64, 10);
            if (i > 1) block(stone, 10 * i, 65, 10);
            add(AUTONOMOUS_SPIDER.get(), 10 * i + 0.5, 64, 10.5).m_6469_(src().m_269264_(), 1000);
        }
        assertTrue(at(0, 64, 10).m_60713_(remains) && at(10, 65, 10).m_60713_(remains) && !at(20, 66, 10).m_60713_(remains));
        assertEquals(1, drops(remains.m_5456_()));
    }

    @Test
    void chippedMobsSpawnPlainRideNothingAndDoNotBurn() {
        ZombieChippedEntity z = add(ZOMBIE_CHIPPED.get(), 5.5, 64, 5.5);
        SkeletonChippedEntity s = add(SKELETON_CHIPPED.get(), 8.5, 64, 5.5);
        Entity chicken = add(EntityType.f_20555_, 5.5, 64, 5.5);
        // The zombie is set riding a chicken, and each mob gets a head item and a flag before
        // spawn setup; afterwards the chicken is removed, neither mob rides, and only the
        // skeleton's main hand is filled, with that same item.
        z.m_7998_(chicken, true);
        for (Mob m : new Mob[] {z, s}) {
            m.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42411_));
            m.m_21553_(true);
            spawn(m);
            assertFalse(m.m_6162_() || m.m_21531_() || m.m_20159_());
            for (EquipmentSlot slot : EquipmentSlot.values())
                assertEquals(m == s && slot == EquipmentSlot.MAINHAND, !m.m_6844_(slot).m_41619_(), slot.name());
        }
        assertTrue(chicken.m_213877_());
        assertTrue(s.m_21205_().m_150930_(Items.f_42411_));
        // Even with forcing on, the skeleton cannot be made to ride another entity.
        assertFalse(s.m_7998_(add(EntityType.f_20479_, 8.5, 64, 5.5), true));
        Host.tick(3);
        assertEquals(0, z.m_20094_() + s.m_20094_());
    }

    @Test
    void chippedMobsConvertInWaterAndRollTheChipAtZeroAndOne() {
        Item chip = ModItems.DAMAGED_CHIP.get();
        // Both chip drop chances are forced to 1.0 through nested with calls, so each conversion
        // or kill must drop a chip.
        with(ZOMBIE_CHIPPED_CHIP_DROP_CHANCE, 1.0, () -> with(SKELETON_CHIPPED_CHIP_DROP_CHANCE, 1.0, () -> {
            add(ZOMBIE_CHIPPED.get(), 5.5, 64, 5.5).m_7998_(add(EntityType.f_20555_, 5.5, 64, 5.5), true); // a rider
            spawn(add(SKELETON_CHIPPED.get(), 8.5, 64, 5.5));
            // Three water blocks are stacked on each mob's column; one tick later both chipped
            // mobs are gone, one entity of each of the two counted vanilla types exists, and each
            // conversion dropped one chip.
            for (int x : new int[] {5, 8}) for (int y = 64; y < 67; y++) block(Blocks.f_49990_, x, y, 5);
            Host.tick();
            assertEquals(0, count(ZOMBIE_CHIPPED.get()) + count(SKELETON_CHIPPED.get()));
            assertEquals(1, count(EntityType.f_20501_));
            assertEquals(1, count(EntityType.f_20524_));
            assertEquals(2, drops(chip));
            // A kill by the player outside water adds a third chip, so drops do not depend on
            // conversion.
            add(SKELETON_CHIPPED.get(), 20.5, 64, 0.5).m_6469_(src().m_269075_(Host.player), 1000);
            assertEquals(3, drops(chip));
        }));
        // At chance 0.0, a spawned skeleton killed by the player drops no chip (the count stays 3)
        // and does not drop the item it holds.
        with(SKELETON_CHIPPED_CHIP_DROP_CHANCE, 0.0, () -> {
            spawn(add(SKELETON_CHIPPED.get(), 30.5, 64, 0.5)).m_6469_(src().m_269075_(Host.player), 1000);
            assertEquals(3, drops(chip));
            assertEquals(0, drops(Items.f_42411_));
        });
    }

    @Test
    void redstoneMachinesIgnoreKnockbackAndTargetNearestGlowingPlayer() {
        ZombieChippedEntity z = add(ZOMBIE_CHIPPED.get(), 2.5, 64, 0.5);
        Mob plain = add(EntityType.f_20501_, 2.5, 64, 3.5);
        // The same knockback call leaves the chipped zombie's motion at zero but moves the vanilla
        // mob.
        z.m_147240_(1, 1, 0);
        plain.m_147240_(1, 1, 0);
        assertEquals(Vec3.f_82478_, z.m_20184_());
        assertNotEquals(Vec3.f_82478_, plain.m_20184_());
        // Two more glowing players are placed: far at x 10.5 and a creative one at x 3.5, closer
        // to the zombie at 2.5; the zombie still picks far, so the creative player is passed over,
        // and the vanilla mob targets no one.
        ServerPlayer far = new ServerPlayer(Host.server, Host.level), creative = new ServerPlayer(Host.server, Host.level);
        creative.m_143403_(GameType.CREATIVE);
        for (ServerPlayer p : new ServerPlayer[] {far, creative}) {
            p.m_6034_(p == far ? 10.5 : 3.5, 64, 0.5);
            Host.level.m_8834_(p);
            p.m_7292_(new MobEffectInstance(GLOW, 1000));
        }
        Host.tick(5);
        assertSame(far, z.m_5448_());
        assertNull(plain.m_5448_());
        // Once Host.player also has the effect, the zombie switches to it within 5 ticks.
        Host.player.m_7292_(new MobEffectInstance(GLOW, 1000));
        Host.tick(5);
        assertSame(Host.player, z.m_5448_());
    }

    @Test
    void spawnEggsMakeTheirMobs() {
        BlockPos pos = new BlockPos(0, 63, 4);
        block(Blocks.f_50069_, 0, 63, 4);
        // Each egg is used on the top face of the stone at (0, 63, 4), and its type is counted
        // right after; Map.of has no fixed order, but the four types differ, so one of each is
        // expected whatever the order.
        Map.of(ModItems.PAMA_DETECTOR_SPAWN_EGG.get(), PAMA_DETECTOR.get(), ModItems.AUTONOMOUS_SPIDER_SPAWN_EGG.get(), AUTONOMOUS_SPIDER.get(),
                ModItems.ZOMBIE_CHIPPED_SPAWN_EGG.get(), ZOMBIE_CHIPPED.get(), ModItems.SKELETON_CHIPPED_SPAWN_EGG.get(), SKELETON_CHIPPED.get()).forEach((egg, type) -> {
            egg.m_6225_(new UseOnContext(Host.level, Host.player, MAIN_HAND, new ItemStack(egg), new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
            assertEquals(1, count(type), type.toString());
        });
    }

    // Looks up the built renderer for the entity's type, registers a bone for each given name,
    // sets head yaw 30 and pitch 10, then renders once so the model's bones can be read back.
    static GeoModel pose(Map built, LivingEntity e, String... bones) {
        GeoEntityRenderer r = (GeoEntityRenderer) built.get(e.m_6095_());
        for (String b : bones) r.getGeoModel().getAnimationProcessor().registerGeoBone(new GeoBone(null, b));
        e.f_20885_ = 30;
        e.m_146926_(10);
        r.m_7392_(e, 0, 0, new PoseStack(), null, 0);
        return r.getGeoModel();
    }

    // Throws if the model has no bone of that name.
    static GeoBone bone(GeoModel m, String name) { return (GeoBone) m.getBone(name).orElseThrow(); }

    @Test
    void modelsPoseFromEntityDataAndRenderersBuild() {
        // Builds every entity renderer from a default context; the result is keyed by EntityType
        // and is then checked for the six mod types.
        Map built = EntityRenderers.m_174049_(new EntityRendererProvider.Context());
        for (var t : List.of(CHARGED_COIL_ARROW, COIL_FIELD, PAMA_DETECTOR, AUTONOMOUS_SPIDER, ZOMBIE_CHIPPED, SKELETON_CHIPPED)) assertNotNull(built.get(t.get()));
        assertNotNull(BlockEntityRenderers.m_173598_(null).get(ModBlockEntities.ARTISAN_BOX.get()));
        assertInstanceOf(ArtisanBoxItemRenderer.class, IClientItemExtensions.of(ModItems.ARTISAN_BOX.get()).getCustomRenderer());

        assertEquals(30 * RAD, bone(pose(built, add(PAMA_DETECTOR.get(), 0, 70, 0), "head"), "head").getRotY(), 1e-5);
        AutonomousSpiderEntity spider = add(AUTONOMOUS_SPIDER.get(), 5, 64, 0);
        // Motion of 0.5 on x before posing swings the spider's two legs to -0.4 and +0.4 on Y, and
        // its head takes the 10 degree pitch.
        spider.m_20334_(0.5, 0, 0);
        GeoModel sm = pose(built, spider, "head", "leg0", "leg1");
        assertEquals(10 * RAD, bone(sm, "head").getRotX(), 1e-5);
        assertEquals(-0.4F, bone(sm, "leg0").getRotY(), 1e-5);
        assertEquals(0.4F, bone(sm, "leg1").getRotY(), 1e-5);

        SkeletonChippedEntity s = add(SKELETON_CHIPPED.get(), 12, 64, 0);
        s.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        s.m_21561_(true);
        s.m_20334_(0.5, 0, 0);
        // The skeleton has a main-hand item, a flag and the same motion: its legs swing to ±1.4;
        // its right arm is -π/2 (-1.5707964F) plus the 10 degree pitch; its left arm yaw is 0.5
        // plus the 30 degree head yaw.
        GeoModel km = pose(built, s, "Head", "RightArm", "LeftArm", "rightItem", "leftItem", "RightLeg", "LeftLeg");
        assertEquals(1.4F, bone(km, "RightLeg").getRotX(), 1e-5);
        assertEquals(-1.4F, bone(km, "LeftLeg").getRotX(), 1e-5);
        // The chipped zombie with the same motion gets the same -1.4 on its left leg as the
        // skeleton.
        ZombieChippedEntity z = add(ZOMBIE_CHIPPED.get(), 14, 64, 0);
        z.m_20334_(0.5, 0, 0);
        assertEquals(-1.4F, bone(pose(built, z, "RightLeg", "LeftLeg"), "LeftLeg").getRotX(), 1e-5);
        assertEquals(-1.5707964F + 10 * RAD, bone(km, "RightArm").getRotX(), 1e-5);
        assertEquals(0.5F + 30 * RAD, bone(km, "LeftArm").getRotY(), 1e-5);
        // The skeleton renderer's first layer records exactly one rendered item: the main-hand
        // stack on the rightItem bone, in the third-person right-hand context.
        assertEquals(List.of(new BlockAndItemGeoLayer.Rendered("rightItem", s.m_21205_(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, null)),
                ((BlockAndItemGeoLayer) ((GeoEntityRenderer) built.get(s.m_6095_())).getRenderLayers().get(0)).rendered);
    }

    @Test
    void marshmallowFeedsAndBlazeRodSetsOnFire() {
        Item m = ModItems.MARSHMALLOW.get(), rod = ModItems.MARSHMALLOW_ONABLAZEROD.get();
        // The food values are 2 nutrition and a 0.3 saturation modifier, plus three flags checked
        // in one assertion.
        var food = m.m_41473_();
        assertEquals(2, food.m_38744_());
        assertEquals(0.3F, food.m_38745_());
        assertTrue(food.m_38747_() && food.m_38748_() && !food.m_38746_());
        // Eating from a stack of two leaves one item and gives an effect lasting 100 ticks.
        ItemStack stack = new ItemStack(m, 2);
        Host.player.m_5584_(Host.level, stack);
        assertEquals(1, stack.m_41613_());
        assertEquals(100, Host.player.m_21124_(MobEffects.f_19596_).m_19557_());
        ZombieChippedEntity z = add(ZOMBIE_CHIPPED.get(), 2.5, 64, 0.5);
        // Attacking the zombie with the rod in the main hand sets 40 fire ticks on it.
        Host.player.m_21008_(MAIN_HAND, new ItemStack(rod));
        Host.player.m_5706_(z);
        assertEquals(40, z.m_20094_());
    }

    @Test
    void leavesOfGrassOpensItsBookForTheServerPlayer() throws Exception {
        Item book = ModItems.LEAVES_OF_GRASS.get();
        // Empties the recorded opens first; the book is then used once on the server level and
        // once on the client level, and exactly one open, for the server player and the
        // leaves_of_grass id, must be recorded.
        PatchouliAPI.OPENED.clear();
        book.m_7203_(Host.level, Host.player, MAIN_HAND);
        book.m_7203_(Host.clientLevel, Host.localPlayer, MAIN_HAND);
        assertEquals(List.of(new PatchouliAPI.OpenedBook(Host.player, Limen.id("leaves_of_grass"))), PatchouliAPI.OPENED);
        // The book's data file must be on the test classpath with a landing_text key;
        // try-with-resources closes the stream.
        try (var in = getClass().getResourceAsStream("/data/limen/patchouli_books/leaves_of_grass/book.json")) {
            assertTrue(JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().has("landing_text"));
        }
    }
}

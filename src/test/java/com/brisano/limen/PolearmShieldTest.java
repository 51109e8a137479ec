/*
 * JUnit tests for the polearm skill book, the royal polearm's stab and charge, the two shields and
 * the client charge input, each run in a Host world opened beforehand. Helpers equip and use an
 * item, place mobs at y 64, and read back the sounds the level recorded and the player's awarded
 * stats. The charge and hit helpers reset positions and motion on every call, so each tick
 * measures one event.
 */
package com.brisano.limen;

import static org.junit.jupiter.api.Assertions.*;

import com.brisano.limen.api.LimenPlayerSkills;
import com.brisano.limen.registry.ModItems;
import com.brisano.limen.registry.ModMobEffects;

import net.minecraft.client.Options;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class PolearmShieldTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    @BeforeEach
    void world() { Host.openWorld(); }

    /**
     * Places the entity at y 64 at the given x and z, with no spawn setup.
     */
    static <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T e = type.m_20615_(Host.level);
        e.m_6034_(x, 64, z);
        Host.level.m_7967_(e);
        return e;
    }

    /**
     * Puts a new stack into the main hand before using the item, so the item finds itself in hand;
     * returns that stack so tests can watch its count and damage.
     */
    static ItemStack use(Player p, Item item, int count) {
        ItemStack s = new ItemStack(item, count);
        p.m_21008_(MAIN, s);
        item.m_7203_(p.m_9236_(), p, MAIN);
        return s;
    }

    /**
     * True if any sound recorded by Host.level so far is this SoundEvent, compared by identity.
     */
    static boolean played(SoundEvent s) { return Host.level.playedSounds.stream().anyMatch(x -> x.sound() == s); }

    /**
     * Reads the player's awarded count for this item in the Stats.f_12982_ table, 0 when none was
     * awarded.
     */
    static int stat(Player p, Item i) { return p.awardedStats.getOrDefault(Stats.f_12982_.m_12902_(i), 0); }

    @Test
    void techniquesUnlockOnceConsumeAndSurviveDeath() {
        ServerPlayer p = Host.player;
        Item book = ModItems.POLEARM_COMBAT_TECHNIQUES.get();
        // With this ability flag on, the stack of two still holds two after reading; the player in
        // the second world, without it, loses the single book.
        p.m_150110_().f_35937_ = true;
        ItemStack s = use(p, book, 2);
        // Reading takes 32 ticks: after 31 the player is still using the book and lacks the skill;
        // on tick 32 the skill unlocks and the sound plays.
        Host.tick(31);
        assertTrue(p.m_6117_());
        assertFalse(LimenPlayerSkills.hasPolearmCombatTechniques(p));
        Host.tick();
        assertTrue(LimenPlayerSkills.hasPolearmCombatTechniques(p) && played(SoundEvents.f_11887_));
        assertEquals(2, s.m_41613_());
        assertEquals(1, stat(p, book));
        // A second use once the skill is known does not start using the book again.
        book.m_7203_(Host.level, p, MAIN);
        assertFalse(p.m_6117_());
        // The player returned by Host.respawn(true) still has the skill.
        assertTrue(LimenPlayerSkills.hasPolearmCombatTechniques(Host.respawn(true)));
        Host.openWorld();
        use(Host.player, book, 1);
        Host.tick(32);
        assertTrue(Host.player.m_21205_().m_41619_());
    }

    @Test
    void polearmStabHitsLineAheadAtFullStrength() {
        ServerPlayer p = Host.player;
        ItemStack s = new ItemStack(ModItems.ROYAL_POLEARM.get());
        p.m_21008_(MAIN, s);
        // hit stands at z 3.5 and low at z 2 on the line x = 0.5; side is 0.9 off that line, far
        // is at z 6.2 and off is at x 3.
        LivingEntity hit = spawn(EntityType.f_20501_, 0.5, 3.5), low = spawn(EntityType.f_20555_, 0.5, 2.0);
        LivingEntity side = spawn(EntityType.f_20501_, 1.4, 0.5), far = spawn(EntityType.f_20501_, 0.5, 6.2),
                off = spawn(EntityType.f_20501_, 3.0, 3.5);
        // The first attack leaves hit at 20 health; after 25 ticks the reach reads 4.5, and the
        // second attack takes 9 from hit, kills low and spares the other three; the stack damage
        // and the use stat both read 2 at the end.
        p.m_5706_(hit);
        assertEquals(20, hit.m_21223_());
        Host.tick(25);
        assertEquals(4.5, p.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-9);
        p.m_5706_(hit);
        assertEquals(11, hit.m_21223_());
        assertFalse(low.m_6084_());
        for (LivingEntity e : new LivingEntity[] {side, far, off}) assertEquals(20, e.m_21223_());
        assertEquals(2, s.m_41773_());
        assertEquals(2, stat(p, s.m_41720_()));
        assertTrue(played(SoundEvents.f_12514_));
    }

    @Test
    void polearmChargeNeedsSkillThenHitsBySpeedWithRehitWindow() {
        ServerPlayer p = Host.player;
        Item pole = ModItems.ROYAL_POLEARM.get();
        // Without the skill, using the polearm starts no use and plays no sound; after unlocking,
        // the same call does both.
        ItemStack s = use(p, pole, 1);
        assertFalse(p.m_6117_() || played(SoundEvents.f_12520_));
        LimenPlayerSkills.unlockPolearmCombatTechniques(p);
        pole.m_7203_(Host.level, p, MAIN);
        assertTrue(p.m_6117_() && played(SoundEvents.f_12520_));
        // Target z rides a mount placed off to the side; stack damage and z's push along z are
        // recorded for each of 16 charge ticks at speed 0.3.
        LivingEntity mount = spawn(EntityType.f_20555_, 8, -8), z = spawn(EntityType.f_20501_, 0.5, 3);
        z.m_7998_(mount, true);
        int[] damage = new int[17];
        double[] push = new double[17];
        // At 0.3, ticks 1–10 add no damage. Tick 11 hits (damage 1) with a push under 0.5, and
        // ticks 12–15 add nothing. Tick 16 hits again (damage 2), so a re-hit needs 5 ticks. The
        // two hits leave z at 16 of 20 health, still mounted.
        for (int t = 1; t <= 16; t++) {
            charge(p, z, 0.3);
            damage[t] = s.m_41773_();
            push[t] = z.m_20184_().f_82481_;
        }
        assertEquals(0, damage[10]);
        assertEquals(16, z.m_21223_());
        assertSame(mount, z.m_20202_());
        assertTrue(damage[11] == 1 && push[11] < 0.5);
        assertEquals(1, damage[15]);
        assertEquals(2, damage[16]);
        z.m_146870_();
        LivingEntity z2 = spawn(EntityType.f_20501_, 0.5, 3);
        z2.m_7998_(mount, true);
        // At 0.8 a single tick takes 9 health (20 to 11), knocks the new target off its mount and
        // pushes it more than 0.6 along z.
        charge(p, z2, 0.8);
        assertEquals(11, z2.m_21223_());
        assertNull(z2.m_20202_());
        assertTrue(z2.m_20184_().f_82481_ > 0.6);
    }

    /**
     * Puts the player at (0.5, 64, 0.5) moving at the given speed along z and the target 2.5 ahead
     * at rest, then runs one tick, so each call is one separate charge step.
     */
    static void charge(Player p, LivingEntity target, double speed) {
        p.m_6034_(0.5, 64, 0.5);
        p.m_20256_(new Vec3(0, 0, speed));
        target.m_6034_(0.5, 64, 3);
        target.m_20256_(Vec3.f_82478_);
        Host.tick();
    }

    @Test
    void livingShieldRoarsOnCooldown() {
        ServerPlayer p = Host.player;
        p.m_150110_().f_35934_ = true; // invulnerable, as in creative: attacked all the same
        // near stands 1.5 blocks ahead and far 5 ahead, both targeting the player; idle targets no
        // one.
        use(p, ModItems.LIVING_SHIELD.get(), 1);
        net.minecraft.world.entity.Mob near = spawn(EntityType.f_20501_, 0.5, 2.0), far = spawn(EntityType.f_20501_, 0.5, 5.5);
        LivingEntity idle = spawn(EntityType.f_20501_, 1.5, 0.5);
        near.m_6710_(p);
        far.m_6710_(p);
        // A hit from near plays the roar and gives near 40 ticks of SHOCKED and a second effect of
        // 100 ticks at amplifier 3; far and idle get no effects.
        hit(p, near);
        assertTrue(played(SoundEvents.f_12363_));
        assertEquals(40, near.m_21124_(ModMobEffects.SHOCKED.get()).m_19557_());
        MobEffectInstance weak = near.m_21124_(MobEffects.f_19613_);
        assertEquals(100, weak.m_19557_());
        assertEquals(3, weak.m_19564_());
        assertTrue(far.m_21220_().isEmpty() && idle.m_21220_().isEmpty());
        // With SHOCKED cleared, a hit 299 ticks later gives no new SHOCKED, while one tick more
        // does, so the cooldown is 300 ticks.
        near.m_21195_(ModMobEffects.SHOCKED.get());
        Host.tick(299);
        hit(p, near);
        assertFalse(near.m_21023_(ModMobEffects.SHOCKED.get()));
        Host.tick();
        hit(p, near);
        assertTrue(near.m_21023_(ModMobEffects.SHOCKED.get()));
    }

    /**
     * Puts the player back at (0.5, 64, 0.5) and deals 1 damage from a source that names by as the
     * attacker.
     */
    static void hit(Player p, LivingEntity by) {
        p.m_6034_(0.5, 64, 0.5);
        p.m_6469_(p.m_269291_().m_269333_(by), 1);
    }

    /**
     * Places an arrow dist from (0.5, 0.5), with offsets sin·dist on x and cos·dist on z, and
     * gives it horizontal motion (mx, mz); cos 0.25 at dist 3 gives sin ≈ 0.968, so x ≈ 3.405 and
     * z = 1.25.
     */
    static Arrow arrow(double cos, double dist, double mx, double mz) {
        double sin = Math.sqrt(1 - cos * cos);
        Arrow a = new Arrow(Host.level, 0.5 + sin * dist, 64, 0.5 + cos * dist);
        a.m_20256_(new Vec3(mx, 0, mz));
        Host.level.m_7967_(a);
        return a;
    }

    @Test
    void deflectionShieldTurnsIncomingArrowsAheadOnce() {
        ServerPlayer p = Host.player;
        use(p, ModItems.DEFLECTION_SHIELD.get(), 1);
        // valid stands at (6.5, 3.5) and farther at (-13, 3.5), both targeting the player; the
        // third mob targets no one.
        net.minecraft.world.entity.Mob valid = spawn(EntityType.f_20501_, 6.5, 3.5), farther = spawn(EntityType.f_20501_, -13, 3.5);
        spawn(EntityType.f_20501_, -1.5, 5.5);
        valid.m_6710_(p);
        farther.m_6710_(p);
        // Five arrows at different angles, distances and headings: after one tick the player owns
        // a, b and d, while c (cos 0.15) and e (2 blocks out, moving mostly along +x) keep no
        // owner.
        Arrow a = arrow(1, 3, 0, -1), b = arrow(0.25, 3, -0.97, -0.25), c = arrow(0.15, 3, 0, -1);
        Arrow d = arrow(1, 4, Math.sqrt(0.96), -0.2), e = arrow(1, 2, Math.sqrt(0.99), -0.1);
        Host.tick();
        for (Arrow x : new Arrow[] {a, b, d}) assertSame(p, x.m_19749_());
        assertNull(c.m_19749_());
        assertNull(e.m_19749_());
        // a's new motion has more than 2.5 along +x, the side valid stands on, and a speed of
        // about 3.5.
        assertTrue(a.m_20184_().f_82479_ > 2.5);
        assertEquals(3.5, a.m_20184_().m_82553_(), 0.2);
        // Sent in again from straight ahead, a is not turned a second time: its x motion stays 0.
        a.m_6034_(0.5, 64, 3.5);
        a.m_20256_(new Vec3(0, 0, -1));
        Host.tick();
        assertEquals(0, a.m_20184_().f_82479_, 1e-9);
    }

    @Test
    void clientChargeInputAndShockedInput() {
        Options o = Host.minecraft.f_91066_;
        var lp = Host.localPlayer;
        LimenPlayerSkills.unlockPolearmCombatTechniques(Host.player);
        use(Host.player, ModItems.ROYAL_POLEARM.get(), 1);
        // Two keys are held and released in finally so later tests start with them up; the input's
        // f_108567_ reads 5 while charging, 1 after the server player stops using the item and 0
        // once SHOCKED applies, which also clears f_108568_.
        o.f_92085_.m_7249_(true);
        o.f_92091_.m_7249_(true);
        try {
            Host.tick();
            assertSame(ModItems.ROYAL_POLEARM.get(), lp.m_21211_().m_41720_());
            assertEquals(5, lp.f_108618_.f_108567_);
            assertTrue(lp.m_20142_());
            o.f_92091_.m_7249_(false);
            Host.tick();
            assertFalse(lp.m_20142_());
            Host.player.m_21253_();
            Host.tick();
            assertFalse(lp.m_6117_());
            assertEquals(1, lp.f_108618_.f_108567_);
            Host.player.m_7292_(new MobEffectInstance(ModMobEffects.SHOCKED.get(), 40, 0));
            Host.tick();
            assertEquals(0, lp.f_108618_.f_108567_);
            assertFalse(lp.f_108618_.f_108568_);
            // While SHOCKED is active, an FOV event posted at 1.0 comes back as 0.7.
            ComputeFovModifierEvent fov = new ComputeFovModifierEvent(lp, 1.0F);
            MinecraftForge.EVENT_BUS.post(fov);
            assertEquals(0.7F, fov.getNewFovModifier(), 1e-6);
        } finally {
            o.f_92085_.m_7249_(false);
            o.f_92091_.m_7249_(false);
        }
    }
}

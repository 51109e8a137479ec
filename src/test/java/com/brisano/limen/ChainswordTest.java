/*
 * Checks the chainsword in a test world. Before each test, Host opens a fresh world, the attack
 * key is released, a new chainsword is put in the main hands of both the server and client
 * players, and one tick runs. The number of packets already sent is then saved in mark, so
 * grindPackets only counts what the test itself causes. Each test presses or releases the key and
 * advances Host.tick by exact counts. It then reads health, durability, cooldowns, sounds,
 * particles and render poses from both sides.
 */
package com.brisano.limen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.brisano.limen.event.ChainswordEvents;
import com.brisano.limen.event.ClientChainswordEvents;
import com.brisano.limen.item.ChainswordItem;
import com.brisano.limen.network.ChainswordGrindPacket;
import com.brisano.limen.network.ModNetworking;
import com.brisano.limen.registry.ModItems;
import com.brisano.limen.registry.ModSounds;
import com.brisano.limen.sound.ChainswordGrindSoundInstance;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class ChainswordTest {
    /**
     * The server player's stack returned by hold; durability assertions read this one, not the
     * client copy.
     */
    ItemStack sword;
    /**
     * Size of ModNetworking.CHANNEL.sent at the end of setup; grindPackets only looks at entries
     * after this index.
     */
    int mark;

    @BeforeEach
    void world() {
        Host.openWorld();
        // Releasing the key before the sword is handed over means the settling tick below runs
        // with the key up.
        attack(false);
        sword = hold(new ItemStack(ModItems.CHAINSWORD.get()));
        Host.tick();
        // Setup may already send packets, so they are skipped by recording where the list ends
        // now.
        mark = ModNetworking.CHANNEL.sent.size();
    }

    static ItemStack hold(ItemStack s) {
        Host.player.m_21008_(InteractionHand.MAIN_HAND, s);
        // The client player gets a separate stack from s.m_41777_(), so the two sides never share
        // one ItemStack object.
        Host.localPlayer.m_21008_(InteractionHand.MAIN_HAND, s.m_41777_());
        return s;
    }

    static void attack(boolean down) {
        Host.minecraft.f_91066_.f_92096_.m_7249_(down);
    }

    static Zombie zombie(double x) {
        Zombie z = EntityType.f_20501_.m_20615_(Host.level);
        z.m_6034_(x, 64, 0.5);
        Host.level.m_7967_(z);
        return z;
    }

    long grindPackets(boolean on) {
        // Counts the ChainswordGrindPacket payloads sent since mark whose grinding flag equals on,
        // so on=true counts starts and on=false counts stops.
        return ModNetworking.CHANNEL.sent.subList(mark, ModNetworking.CHANNEL.sent.size()).stream()
                .filter(s -> s.received() instanceof ChainswordGrindPacket p && p.grinding() == on).count();
    }

    static long sounds(SoundEvent e) {
        return Host.level.playedSounds.stream().filter(s -> s.sound() == e).count();
    }

    static long smoke() {
        return Host.clientLevel.addedParticles.stream().filter(p -> p.particle() == ParticleTypes.f_123744_).count();
    }

    @Test
    void job19HeldAttackGrindsTargetsInRadiusAndDrivesTheClient() {
        // Only the zombie at x=2 is in grind range; the one at x=5 must keep its full 20 health.
        Zombie near = zombie(2), far = zombie(5);
        attack(true);
        // Seven ticks is where grinding first starts: by then near has lost 6 health (20 to 14)
        // and the sword has taken 1 point of durability.
        Host.tick(7);
        assertEquals(14f, near.m_21223_(), 1e-4);
        assertEquals(20f, far.m_21223_(), 1e-4);
        assertEquals(1, sword.m_41773_());
        assertEquals(0.05f, Host.player.m_36324_().m_150380_(), 1e-4);
        assertTrue(ClientChainswordEvents.isGrinding(Host.localPlayer));
        // The most recently played sound instance is taken as the grind loop, so it can later be
        // checked for playing and then stopping.
        ChainswordGrindSoundInstance loop = (ChainswordGrindSoundInstance) Host.minecraft.m_91106_().played.get(
                Host.minecraft.m_91106_().played.size() - 1);
        // Ten more ticks give exactly one more hit: health goes from 14 to 8 and durability from 1
        // to 2, while the start sound still counts once.
        Host.tick(10);
        assertEquals(8f, near.m_21223_(), 1e-4);
        assertEquals(2, sword.m_41773_());
        assertEquals(1, sounds(ModSounds.CHAINSWORD_START.get()));
        assertTrue(Host.minecraft.m_91106_().m_120403_(loop));
        // Moving the sword out of the main hand must end the grind with a single stop packet and
        // stop the client loop within the 40 ticks.
        Host.swapHands();
        Host.tick(40);
        assertEquals(1, grindPackets(false));
        assertFalse(ClientChainswordEvents.isGrinding(Host.localPlayer));
        assertFalse(Host.minecraft.m_91106_().m_120403_(loop));
    }

    @Test
    void timingThresholdIntervalOverheatAndItsEnd() {
        // The dummy at x=20 is out of grind range; it is used later to test direct hits while the
        // sword is cooling down.
        Zombie target = zombie(2), dummy = zombie(20);
        attack(true);
        // Holding for 5 ticks and then releasing stays under the hold threshold, so neither a
        // start nor a stop packet may be sent.
        Host.tick(5);
        attack(false);
        Host.tick(3);
        assertEquals(0, grindPackets(true) + grindPackets(false));
        attack(true);
        // After a fresh press, 6 held ticks send nothing and the 7th sends the one start packet.
        Host.tick(6);
        assertEquals(0, grindPackets(true));
        Host.tick();
        assertEquals(1, grindPackets(true));
        float h = target.m_21223_();
        // The target is hit on the start tick, then not again for 9 ticks, then again on the 10th,
        // which shows a ten-tick interval.
        Host.tick(9);
        assertEquals(h, target.m_21223_());
        Host.tick();
        assertTrue(target.m_21223_() < h);
        // No cooldown after 99 more ticks, cooldown on the 100th: the overheat lands on the 100th
        // tick after the second hit.
        Host.tick(99);
        assertFalse(Host.player.m_36335_().m_41519_(sword.m_41720_()));
        Host.tick();
        assertTrue(Host.player.m_36335_().m_41519_(sword.m_41720_()));
        // The 12 matches one hit on the start tick plus one every ten ticks through the overheat
        // tick; the extra 10 is the rest of the expected durability loss.
        assertEquals(12 + 10, sword.m_41773_());
        assertEquals(1, sounds(ModSounds.CHAINSWORD_OVERHEAT.get()));
        assertEquals(1, grindPackets(false));
        // Direct attacks on the dummy do nothing for 29 ticks after the overheat and land on the
        // 30th, once the cooldown has ended.
        Host.tick(29);
        Host.player.m_5706_(dummy);
        assertEquals(20f, dummy.m_21223_());
        Host.tick();
        Host.player.m_5706_(dummy);
        assertTrue(dummy.m_21223_() < 20f);
        // Releasing for one tick and pressing again must start a new grind after the usual 7
        // ticks, giving a second start packet in total.
        attack(false);
        Host.tick();
        attack(true);
        Host.tick(7);
        assertEquals(2, grindPackets(true));
    }

    @Test
    void heatProgressFollowsGrindTimeOnServerAndClient() {
        attack(true);
        // After 17 held ticks the client shows 10/120, which is held ticks minus 7.
        Host.tick(17);
        assertEquals(10f / 120, ClientChainswordEvents.getHeatProgress(), 1e-5);
        Host.tick(5);
        // After 22 ticks the server shows 15/120 while the client still shows 10/120, so the
        // client copy is not refreshed on every tick.
        assertEquals(15f / 120, ChainswordEvents.getHeatProgress(Host.player), 1e-5);
        assertEquals(10f / 120, ClientChainswordEvents.getHeatProgress(), 1e-5);
        attack(false);
        // Releasing sends one stop packet and sets heat to zero on both sides at once.
        Host.tick();
        assertEquals(1, grindPackets(false));
        assertEquals(0f, ChainswordEvents.getHeatProgress(Host.player));
        assertEquals(0f, ClientChainswordEvents.getHeatProgress());
    }

    @Test
    void refusedHitStopsThatTargetAndKeepsItsFrames() {
        Zombie refuser = zombie(2);
        // A one-element array, so the lambda below can change the count of attacks that reached
        // refuser.
        int[] attacks = {0};
        MinecraftForge.EVENT_BUS.addListener((LivingAttackEvent e) -> {
            if (e.getEntity() == refuser) { attacks[0]++; e.setCanceled(true); }
        });
        attack(true);
        Host.tick(6);
        // Tick 7 is the first grind tick, so the value set here is the one present when the
        // cancelled hit happens.
        refuser.f_19802_ = 7;
        Host.tick();
        assertEquals(1, attacks[0]);
        assertEquals(6, refuser.f_19802_); // put back to 7, then its own tick
        assertEquals(20f, refuser.m_21223_());
    }

    @Test
    void job20KnockbackScaledForChainswordWielderAndNoEnchanting() {
        Zombie a = zombie(2), b = zombie(2);
        Host.player.m_5706_(a);
        // With the chainsword held, the knockback x velocity is 0.4/3; the same hit with an empty
        // hand on b gives the full 0.4.
        assertEquals(0.4 / 3, a.m_20184_().f_82479_, 1e-4);
        hold(ItemStack.f_41583_);
        Host.player.m_5706_(b);
        assertEquals(0.4, b.m_20184_().f_82479_, 1e-4);
        ChainswordItem item = (ChainswordItem) sword.m_41720_();
        // All three enchanting checks must be false and the enchantment value must be 0, so the
        // sword cannot be enchanted by any of these routes.
        assertFalse(item.m_8120_(sword) || item.isBookEnchantable(sword, ItemStack.f_41583_)
                || item.canApplyAtEnchantingTable(sword, new Enchantment() {}));
        assertEquals(0, item.m_6473_());
    }

    @Test
    void job21HeatOverlaySmokeAndGrindingPose() {
        PlayerRenderer idle = new PlayerRenderer(new EntityRendererProvider.Context(), false);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(Host.localPlayer, idle, 0f, new PoseStack(), null, 0));
        // Before grinding starts, the pre-render event must leave the main arm pose as EMPTY.
        assertSame(HumanoidModel.ArmPose.EMPTY, idle.m_7200_().f_102816_);
        attack(true);
        // 47 held ticks gives heat 40 (47 minus 7), which is the 40/120 used for the bar below.
        Host.tick(47);
        GuiGraphics g = new GuiGraphics();
        Host.minecraft.f_91065_.m_280421_(g, 0f);
        GuiGraphics.Draw fill = g.drawsOf("fill").get(0);
        // With 16 pixels for a full bar, bar = round(16 × 40 / 120) = round(5.33) = 5. For slot
        // index 0, x = 213 − 91 + 0 + 3 = 125 and y = 240 − 3 − 5 = 232.
        int bar = Math.round(16f * 40 / 120), x = 427 / 2 - 91 + Host.localPlayer.m_150109_().f_35977_ * 20 + 3;
        assertEquals(List.of(x, 240 - 3 - bar, 16, bar), List.of(fill.x(), fill.y(), fill.width(), fill.height()));
        PlayerRenderer r = new PlayerRenderer(new EntityRendererProvider.Context(), false);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(Host.localPlayer, r, 0f, new PoseStack(), null, 0));
        PlayerModel<AbstractClientPlayer> m = r.m_7200_();
        // The model's animation setup, in the renderer's place: arms at rest, then each arm's pose.
        for (ModelPart arm : List.of(m.f_102811_, m.f_102812_)) arm.f_104203_ = arm.f_104204_ = arm.f_104205_ = 0;
        m.f_102816_.applyTransform(m, Host.localPlayer, HumanoidArm.RIGHT);
        m.f_102815_.applyTransform(m, Host.localPlayer, HumanoidArm.LEFT);
        // The main-arm angle is allowed a 0.07 tolerance, while the two yaw values must match to
        // 1e-5.
        assertEquals(-1.35f, m.f_102811_.f_104203_, 0.07f);
        assertEquals(-0.25f, m.f_102811_.f_104204_, 1e-5);
        assertEquals(0.35f, m.f_102812_.f_104204_, 1e-5);
        PoseStack main = new PoseStack(), off = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderArmEvent(main, null, 0, Host.localPlayer, HumanoidArm.RIGHT));
        MinecraftForge.EVENT_BUS.post(new RenderArmEvent(off, null, 0, Host.localPlayer, HumanoidArm.LEFT));
        Matrix4f mm = main.m_85850_().m_252922_();
        // Only the main arm's render event moves the pose, by -0.18 and -0.22 in the translation
        // column; the off arm's matrix must stay the identity.
        assertEquals(-0.18f, mm.m30(), 1e-4);
        assertEquals(-0.22f, mm.m32(), 1e-4);
        assertTrue(off.m_85850_().m_252922_().equals(new Matrix4f()));
        // No smoke through 116 held ticks, one smoke particle per tick over the next ten, and none
        // added in a later four-tick window.
        Host.tick(69);
        assertEquals(0, smoke());
        Host.tick(10);
        assertEquals(10, smoke());
        Host.tick(30);
        long s = smoke();
        Host.tick(4);
        assertEquals(s, smoke());
    }
}

/*
 * Server-side arrow deflection for the deflection shield. At the end of each player tick, while a
 * living player is using the shield, arrows in a box stretched along the look direction are
 * tested. Those in front of the player and flying toward them are sent at the nearest valid entity
 * within range of the arrow. A persistent tag on each redirected arrow keeps it from being
 * deflected again.
 */
package com.brisano.limen.event;

import com.brisano.limen.registry.ModItems;

import java.util.Comparator;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "limen")
public final class DeflectionShieldEvents {
    private static final double DEFLECT_RANGE = 5.0D;
    private static final double TARGET_RANGE = 18.0D;
    /**
     * Persistent-data key that marks an arrow as already redirected; shouldDeflect skips any arrow
     * that carries it.
     */
    private static final String DEFLECTED_TAG = "LimenDeflectedByShield";

    private DeflectionShieldEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        if (player.m_9236_().f_46443_ || !player.m_6084_() || !player.m_6117_()) {
            return;
        }

        if (!player.m_21211_().m_150930_(ModItems.DEFLECTION_SHIELD.get())) {
            return;
        }

        Vec3 look = player.m_20154_().m_82541_();
        // The player's box grows by 5 on every side and then extends 5 more along the look vector.
        // Looking along +X, a 0.6-wide box reaches 10.3 blocks ahead but only 5.3 behind.
        AABB scanBox = player.m_20191_().m_82400_(DEFLECT_RANGE).m_82369_(look.m_82490_(DEFLECT_RANGE));
        List<AbstractArrow> arrows = player.m_9236_().m_6443_(AbstractArrow.class, scanBox,
                arrow -> shouldDeflect(player, arrow, look));
        for (AbstractArrow arrow : arrows) {
            redirectArrow(player, arrow);
        }
    }

    /**
     * Accepts a live, untagged arrow that is more than 0.5 blocks away and moving faster than 0.1
     * per tick (both compared as squares). It must also be in front of the player (dot product
     * with look above 0.2) and heading back toward them (motion dot look below -0.15). An arrow
     * dead ahead flying straight back scores 1 and -1 and passes. One crossing sideways scores 0
     * on motion and is ignored.
     */
    private static boolean shouldDeflect(Player player, AbstractArrow arrow, Vec3 look) {
        if (!arrow.m_6084_() || arrow.getPersistentData().m_128471_(DEFLECTED_TAG)) {
            return false;
        }

        Vec3 toArrow = arrow.m_20182_().m_82546_(player.m_20182_());
        if (toArrow.m_82556_() < 0.25D) {
            return false;
        }

        Vec3 arrowMotion = arrow.m_20184_();
        if (arrowMotion.m_82556_() < 0.01D) {
            return false;
        }

        double inFront = toArrow.m_82541_().m_82526_(look);
        double incoming = arrowMotion.m_82541_().m_82526_(look);
        return inFront > 0.2D && incoming < -0.15D;
    }

    private static void redirectArrow(Player player, AbstractArrow arrow) {
        LivingEntity target = findTarget(player, arrow);
        // With no target found, the arrow is left unchanged and untagged, so it is checked again
        // next tick.
        if (target == null) {
            return;
        }

        // The aim point is 0.15 below the target's eye position.
        Vec3 targetPos = target.m_146892_().m_82520_(0.0D, -0.15D, 0.0D);
        Vec3 direction = targetPos.m_82546_(arrow.m_20182_());
        // The arrow is skipped when it already sits almost on the aim point, because normalizing a
        // near-zero vector would give no usable direction.
        if (direction.m_82556_() < 0.01D) {
            return;
        }

        // Speed is raised to at least 2.8 and then increased by 0.7. A 1.0-speed arrow leaves at
        // 3.5, and a 3.0-speed arrow leaves at 3.7.
        double speed = Math.max(arrow.m_20184_().m_82553_(), 2.8D);
        Vec3 newMotion = direction.m_82541_().m_82490_(speed + 0.7D);
        arrow.m_20256_(newMotion);
        arrow.m_5602_(player);
        // Yaw and pitch are recomputed from the new motion in degrees, so the arrow's facing
        // matches its new path.
        arrow.m_146922_((float) (Mth.m_14136_(newMotion.f_82479_, newMotion.f_82481_) * (180.0F / (float) Math.PI)));
        arrow.m_146926_((float) (Mth.m_14136_(newMotion.f_82480_, newMotion.m_165924_()) * (180.0F / (float) Math.PI)));
        arrow.getPersistentData().m_128379_(DEFLECTED_TAG, true);
        arrow.f_19812_ = true;
    }

    /**
     * Returns the valid entity nearest to the arrow, measured from the arrow and not from the
     * player, inside an 18-block inflation of the arrow's box. Returns null when none qualify.
     */
    private static LivingEntity findTarget(Player player, AbstractArrow arrow) {
        AABB searchBox = arrow.m_20191_().m_82400_(TARGET_RANGE);
        return player.m_9236_().m_6443_(LivingEntity.class, searchBox,
                        target -> isValidTarget(player, target)).stream()
                .min(Comparator.comparingDouble(target -> target.m_20280_(arrow)))
                .orElse(null);
    }

    /**
     * Excludes the holder, dead entities and allies in either direction. Players count unless they
     * are in creative or spectator mode.
     */
    private static boolean isValidTarget(Player holder, LivingEntity target) {
        if (target == holder || !target.m_6084_() || target.m_7307_(holder) || holder.m_7307_(target)) {
            return false;
        }

        if (target instanceof Player player) {
            return !player.m_7500_() && !player.m_5833_();
        }

        // A mob counts only when its target or the last mob that hurt it is the holder. Other
        // non-player entities never count.
        if (target instanceof Mob mob) {
            return mob.m_5448_() == holder || mob.m_21188_() == holder;
        }

        return false;
    }
}

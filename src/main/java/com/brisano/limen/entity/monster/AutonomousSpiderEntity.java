/*
 * A Spider subclass that adds a timed area skill and leaves a remains block when it dies. On each
 * m_8107_ call where f_46443_ is false, tickSkill1 counts down a cooldown. Once that cooldown is
 * spent and the current target qualifies, it starts a warmup. When the warmup reaches zero,
 * releaseShockPulse applies SHOCKED and a small outward push to nearby players, and the cooldown
 * restarts. On death, placeRemains puts AUTONOMOUS_SPIDER_REMAINS at the entity's block or the
 * block above, or drops it as an item if neither is free.
 */
package com.brisano.limen.entity.monster;

import com.brisano.limen.api.tag.LimenEntityTypeTags;
import com.brisano.limen.config.LimenCommonConfig;
import com.brisano.limen.registry.ModBlocks;
import com.brisano.limen.registry.ModMobEffects;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AutonomousSpiderEntity extends Spider implements GeoEntity {
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Starts at the full configured cooldown, so a newly created spider must wait that many ticks
     * before its first warmup can begin.
     */
    private int skill1CooldownTicks = LimenCommonConfig.AUTONOMOUS_SPIDER_SKILL1_COOLDOWN_TICKS.get();
    /**
     * Zero means idle; a positive value is a warmup in progress that counts down by one per tick
     * and fires the pulse on reaching zero.
     */
    private int skill1WarmupTicks;
    /**
     * Ensures remains are placed at most once per entity, even if the death handler runs again.
     */
    private boolean remainsPlaced;

    public AutonomousSpiderEntity(EntityType<? extends Spider> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Takes Spider's builder and overrides two attributes with the configured health and armor
     * values, so config changes apply to entities built afterwards.
     */
    public static AttributeSupplier.Builder m_33815_() {
        return Spider.m_33815_()
                .m_22268_(Attributes.f_22276_, LimenCommonConfig.AUTONOMOUS_SPIDER_HEALTH.get())
                .m_22268_(Attributes.f_22284_, LimenCommonConfig.AUTONOMOUS_SPIDER_ARMOR.get());
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            this.tickSkill1();
        }
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // The parent handler runs first; the remains are placed afterwards and only when f_46443_
        // is false.
        super.m_6667_(damageSource);
        if (!this.m_9236_().f_46443_ && !this.remainsPlaced) {
            this.placeRemains();
        }
    }

    /**
     * The cooldown keeps ticking even during a warmup, but the warmup branch returns early, so a
     * new warmup can never start while one is running. Example with warmup 20: the tick that
     * starts it sets 20, the next 20 ticks count 19 down to 0, and the pulse fires on that 20th
     * tick, which also resets the cooldown to full.
     */
    private void tickSkill1() {
        if (this.skill1CooldownTicks > 0) {
            this.skill1CooldownTicks--;
        }

        if (this.skill1WarmupTicks > 0) {
            this.skill1WarmupTicks--;
            if (this.skill1WarmupTicks == 0) {
                this.releaseShockPulse();
                this.skill1CooldownTicks = LimenCommonConfig.AUTONOMOUS_SPIDER_SKILL1_COOLDOWN_TICKS.get();
            }
            return;
        }

        LivingEntity target = this.m_5448_();
        if (this.skill1CooldownTicks <= 0 && this.canUseSkill1(target)) {
            this.skill1WarmupTicks = LimenCommonConfig.AUTONOMOUS_SPIDER_SKILL1_WARMUP_TICKS.get();
            // Called once as the warmup begins, not on every warmup tick.
            this.m_21573_().m_26573_();
        }
    }

    private boolean canUseSkill1(LivingEntity target) {
        // Targets whose type carries the REDSTONE_MACHINES tag never trigger the skill, and
        // neither do null targets or targets failing m_6084_.
        if (target == null || !target.m_6084_() || target.m_6095_().m_204039_(LimenEntityTypeTags.REDSTONE_MACHINES)) {
            return false;
        }

        double radius = LimenCommonConfig.AUTONOMOUS_SPIDER_SKILL1_RADIUS.get();
        // Compares squared distances so no square root is needed; with radius 6 the target must be
        // within 36.
        if (this.m_20280_(target) > radius * radius) {
            return false;
        }

        return this.m_142582_(target);
    }

    private void releaseShockPulse() {
        double radius = LimenCommonConfig.AUTONOMOUS_SPIDER_SKILL1_RADIUS.get();
        int shockedTicks = LimenCommonConfig.AUTONOMOUS_SPIDER_SKILL1_SHOCKED_TICKS.get();
        // The query box is the bounding box grown by radius, so the squared-distance check inside
        // the loop trims the players in its corners.
        AABB area = this.m_20191_().m_82400_(radius);
        List<Player> players = this.m_9236_().m_6443_(Player.class, area, player -> player.m_6084_() && !player.m_7500_() && !player.m_5833_());

        for (Player player : players) {
            if (this.m_20280_(player) <= radius * radius) {
                player.m_7292_(new MobEffectInstance(ModMobEffects.SHOCKED.get(), shockedTicks, 0, false, true));
                Vec3 push = player.m_20182_().m_82546_(this.m_20182_());
                // A player almost exactly on the spider's position has no usable direction, so
                // they still get the effect but no push.
                if (push.m_82556_() > 1.0E-4) {
                    // The push is 0.35 long horizontally and always 0.08 upward, whatever the
                    // height difference; a player 3 blocks due east gets (0.35, 0.08, 0).
                    Vec3 scaledPush = push.m_82541_().m_82490_(0.35);
                    player.m_5997_(scaledPush.f_82479_, 0.08, scaledPush.f_82481_);
                    if (player instanceof ServerPlayer serverPlayer) {
                        serverPlayer.f_19864_ = true;
                    }
                }
            }
        }

        this.m_5496_(SoundEvents.f_11668_, 1.0F, 1.15F);
    }

    private void placeRemains() {
        // Set before any placement, so it stays true even when the fallback drop is taken.
        this.remainsPlaced = true;
        BlockState remains = ModBlocks.AUTONOMOUS_SPIDER_REMAINS.get().m_49966_();
        // Tried in order: the entity's own block first, then the block above it; the first one
        // that qualifies gets the remains, placed with flag 3.
        BlockPos[] candidates = new BlockPos[] {
                this.m_20183_(),
                this.m_20183_().m_7494_()
        };

        for (BlockPos pos : candidates) {
            BlockState stateAtPos = this.m_9236_().m_8055_(pos);
            // Only positions that are air or hold STRUCTURE_VOID_BLOCK are overwritten, so
            // other blocks are never replaced.
            if (stateAtPos.m_60795_() || stateAtPos.m_60713_(ModBlocks.STRUCTURE_VOID_BLOCK.get())) {
                this.m_9236_().m_7731_(pos, remains, 3);
                return;
            }
        }

        // Reached only when both candidates hold other blocks, so the remains are dropped as an
        // item rather than lost.
        this.m_19983_(new ItemStack(ModBlocks.AUTONOMOUS_SPIDER_REMAINS.get()));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }
}

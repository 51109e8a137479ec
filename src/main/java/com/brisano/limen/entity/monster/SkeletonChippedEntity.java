/*
 * A skeleton that renders through GeckoLib and is held to a fixed loadout. The main hand always
 * has the same item and every other slot is empty, each with a drop chance of 0. This is applied
 * at default equipment, again after spawn finalisation, and again on every AI step, so a loadout
 * change made in only one place gets reverted by the per-tick check. On the server, once its head
 * is in water, it rolls a configured chip drop and converts to the plain skeleton type. Death
 * makes the same chip roll.
 */
package com.brisano.limen.entity.monster;

import com.brisano.limen.config.LimenCommonConfig;
import com.brisano.limen.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * 受损的骷髅实体
 * <p>
 * - 不会在阳光下燃烧
 * - 始终只持有弓，不携带其它装备，也不掉落装备
 * - 不骑乘蜘蛛
 * - 头部入水后转化为原版骷髅
 */
public class SkeletonChippedEntity extends Skeleton implements GeoEntity {

    /**
     * Created once per instance and returned unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public SkeletonChippedEntity(EntityType<? extends Skeleton> entityType, Level level) {
        super(entityType, level);
        // These two calls are repeated in m_6518_ after the super call, since the parent's spawn
        // setup runs later. The second flag is also re-checked every tick in m_8107_.
        this.m_21553_(false);
        this.m_21559_(false);
    }

    /**
     * Hides the parent's static method of the same name and returns its builder unchanged, so base
     * attributes match the parent.
     */
    public static AttributeSupplier.Builder m_32166_() {
        return Skeleton.m_32166_();
    }

    @Override
    protected boolean m_21527_() {
        // Constant false, so whatever the parent gates on this check never triggers for this type.
        return false;
    }

    @Override
    protected void m_213945_(RandomSource randomSource, DifficultyInstance difficulty) {
        // 始终拿着弓
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        // A drop chance of 0 keeps the main-hand item out of death drops. m_7472_ adds only the
        // chip roll.
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0f);
    }

    @Override
    protected void m_213946_(RandomSource randomSource, DifficultyInstance difficulty) {
        // 不添加附魔
    }

    @Override
    public boolean m_7998_(Entity vehicle, boolean force) {
        // 不愿意骑蜘蛛/洞穴蜘蛛
        if (vehicle instanceof Spider) {
            // Subclasses of Spider also match, so any Spider-derived vehicle is refused even when
            // force is true. Other vehicles follow the parent's rules.
            return false;
        }
        return super.m_7998_(vehicle, force);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData,
                                  @Nullable CompoundTag dataTag) {
        // Super runs first, so whatever the parent chose at spawn is overwritten by the resets
        // below rather than the other way round.
        SpawnGroupData data = super.m_6518_(level, difficulty, mobSpawnType, spawnGroupData, dataTag);
        // 不拾取物品，始终右手持械
        this.m_21553_(false);
        this.m_21559_(false);
        // 清空主手以外的装备，且不掉落
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot != EquipmentSlot.MAINHAND) {
                this.m_8061_(slot, ItemStack.f_41583_);
                this.m_21409_(slot, 0.0f);
            }
        }
        // 始终持有弓
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0f);
        // The parent's group data is returned unchanged.
        return data;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // 保底：始终保持右手持械
        if (this.m_21526_()) {
            this.m_21559_(false);
        }

        // 保底：清空主手以外的装备，主手始终为弓，且都不掉落
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Only occupied non-main-hand slots are reset, so an empty slot costs one read per
            // tick.
            if (slot != EquipmentSlot.MAINHAND && !this.m_6844_(slot).m_41619_()) {
                this.m_8061_(slot, ItemStack.f_41583_);
                this.m_21409_(slot, 0.0f);
            }
        }
        // A fresh stack replaces the main hand only when the held stack fails the item check.
        // Count and stack data are not compared.
        if (!this.m_21205_().m_150930_(Items.f_42411_)) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
            this.m_21409_(EquipmentSlot.MAINHAND, 0.0f);
        }

        // 头部入水后转化为原版骷髅
        if (!this.m_9236_().f_46443_ && this.m_6084_() && this.m_204029_(FluidTags.f_13131_)) {
            this.convertToVanillaSkeleton();
        }
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        // The chip roll ignores looting and recentlyHit and happens once per call.
        super.m_7472_(damageSource, looting, recentlyHit);
        this.maybeDropDamagedChip();
    }

    /**
     * The chip roll comes before m_21406_, so the chip spawns from this entity while it is still
     * in the world. The result may be null, in which case the setup on the new skeleton is
     * skipped.
     */
    private void convertToVanillaSkeleton() {
        if (this.m_9236_() instanceof ServerLevel) {
            this.maybeDropDamagedChip();

            Skeleton skeleton = this.m_21406_(EntityType.f_20524_, true);
            if (skeleton != null) {
                // The new skeleton gets the same two flags this entity uses, plus m_21530_.
                skeleton.m_21553_(false);
                skeleton.m_21559_(false);
                skeleton.m_21530_();
            }
        }
    }

    private void maybeDropDamagedChip() {
        // Strict less-than against the configured chance: with 0.25, a roll of 0.2 drops a chip
        // and a roll of 0.3 does not.
        if (this.f_19796_.m_188501_() < LimenCommonConfig.SKELETON_CHIPPED_CHIP_DROP_CHANCE.get()) {
            this.m_19998_(ModItems.DAMAGED_CHIP.get());
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 不注册任何动画控制器
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }
}

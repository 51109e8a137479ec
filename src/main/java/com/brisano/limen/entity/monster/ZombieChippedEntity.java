/*
 * A zombie that renders through GeckoLib and is stripped down after spawn finalisation. It is
 * forced adult, has its door and pickup flags cleared, and gets a reinforcement attribute base of
 * 0. Any chicken mount is removed, and every slot is emptied with a drop chance of 0. On every
 * server tick it drops and discards a chicken vehicle. Once its head is in water it rolls a
 * configured chip drop and converts to the plain zombie type, passing on the same door, pickup and
 * reinforcement settings. Follow range comes from config when the attribute builder is built.
 */
package com.brisano.limen.entity.monster;

import com.brisano.limen.config.LimenCommonConfig;
import com.brisano.limen.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * 受损的僵尸实体
 * <p>
 * 基于原版僵尸：永远不是幼体，不携带装备，不骑鸡，头部入水后转化为原版僵尸。
 */
public class ZombieChippedEntity extends Zombie implements GeoEntity {

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public ZombieChippedEntity(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
        // Only this flag is set in the constructor. m_6518_ sets it again after the parent's spawn
        // setup.
        this.m_21553_(false);
    }

    /**
     * The config value is read when this builder is created, so changing it afterwards does not
     * alter a builder already built.
     */
    public static AttributeSupplier.Builder m_34328_() {
        // 使用原版僵尸属性，只需修改追踪范围
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22277_, LimenCommonConfig.ZOMBIE_CHIPPED_FOLLOW_RANGE.get());
    }

    @Override
    public boolean m_5884_() {
        // 不受阳光灼烧
        return false;
    }

    @Override
    protected void m_213945_(RandomSource randomSource, DifficultyInstance difficulty) {
        // 不生成任何默认装备
    }

    @Override
    protected void m_213946_(RandomSource randomSource, DifficultyInstance difficulty) {
        // 不添加附魔
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData,
                                  @Nullable CompoundTag dataTag) {
        // Super runs first, so its random spawn choices are undone by the steps below.
        SpawnGroupData data = super.m_6518_(level, difficulty, mobSpawnType, spawnGroupData, dataTag);
        // 不生成幼体
        this.m_6863_(false);
        // 禁止僵尸破坏门
        this.m_34336_(false);
        // 不拾取物品
        this.m_21553_(false);
        // 禁止召唤援军
        if (this.m_21051_(Attributes.f_22287_) != null) {
            // The null check skips entities whose attribute map lacks this attribute. Setting the
            // base to 0 replaces whatever the parent rolled at spawn.
            this.m_21051_(Attributes.f_22287_).m_22100_(0.0);
        }
        // 清除骑鸡罕见僵尸的鸡坐骑
        this.removeChickenJockeyMount();
        // 清空所有装备，且不掉落
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Unlike the skeleton variant, every slot including the main hand is emptied, and
            // nothing re-checks equipment per tick.
            this.m_8061_(slot, ItemStack.f_41583_);
            this.m_21409_(slot, 0.0f);
        }
        return data;
    }

    private void removeChickenJockeyMount() {
        // Subclasses of Chicken match too. The rider is dismounted before the vehicle is
        // discarded.
        if (this.m_20202_() instanceof Chicken chicken) {
            this.m_8127_();
            chicken.m_146870_();
        }
    }

    @Override
    public boolean m_6162_() {
        // 僵尸永远不是幼体
        return false;
    }

    @Override
    public void m_6863_(boolean baby) {
        // 不允许设置为幼体
        super.m_6863_(false);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Runs every server tick, so a chicken mount acquired after spawn is also removed.
        if (!this.m_9236_().f_46443_) {
            this.removeChickenJockeyMount();
        }
        // 头部入水后转化为原版僵尸
        if (!this.m_9236_().f_46443_ && this.m_6084_() && this.m_204029_(FluidTags.f_13131_)) {
            this.convertToVanillaZombie();
        }
    }

    /**
     * Same order as the skeleton: the chip roll comes first, then m_21406_, which may return null.
     * The new zombie gets the spawn-time settings once, with no per-tick enforcement afterwards.
     */
    private void convertToVanillaZombie() {
        if (this.m_9236_() instanceof ServerLevel) {
            this.maybeDropDamagedChip();

            Zombie zombie = this.m_21406_(EntityType.f_20501_, true);
            if (zombie != null) {
                zombie.m_34336_(false);
                zombie.m_21553_(false);
                if (zombie.m_21051_(Attributes.f_22287_) != null) {
                    zombie.m_21051_(Attributes.f_22287_).m_22100_(0.0);
                }
                zombie.m_21530_();
            }
        }
    }

    private void maybeDropDamagedChip() {
        // The roll must be strictly below the configured chance, so a configured 0 never drops a
        // chip.
        if (this.f_19796_.m_188501_() < LimenCommonConfig.ZOMBIE_CHIPPED_CHIP_DROP_CHANCE.get()) {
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

// Stand-in for the host's API: AI mob with goals, controls, equipment and spawn setup.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    @Nullable
    private LivingEntity target;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    protected final float[] f_21347_ = new float[2]; // handDropChances
    protected final float[] f_21348_ = new float[4]; // armorDropChances
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private boolean canPickUpLoot;
    private boolean persistenceRequired;
    private boolean leftHanded;
    private boolean aggressive;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        Arrays.fill(this.f_21347_, 0.085F);
        Arrays.fill(this.f_21348_, 0.085F);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = this.m_6037_(level);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() { } // registerGoals

    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }

    public LookControl m_21563_() { return this.f_21365_; }
    public MoveControl m_21566_() { return this.f_21342_; }
    public PathNavigation m_21573_() { return this.f_21344_; }

    @Nullable
    public LivingEntity m_5448_() { return this.target; } // getTarget
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; } // setTarget

    public void m_21441_(BlockPathTypes type, float malus) { this.pathfindingMalus.put(type, malus); }

    public int m_8085_() { return 40; } // getMaxHeadXRot
    public int m_8132_() { return 75; } // getMaxHeadYRot
    public int m_8087_() { return 10; } // getHeadRotSpeed

    public boolean m_21515_() { return this.noAi; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public boolean m_5912_() { return this.aggressive; } // isAggressive
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }
    public boolean m_21531_() { return this.canPickUpLoot; }
    public void m_21553_(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }
    public boolean m_21526_() { return this.leftHanded; } // isLeftHanded
    public void m_21559_(boolean leftHanded) { this.leftHanded = leftHanded; }
    public void m_21530_() { this.persistenceRequired = true; } // setPersistenceRequired
    public void m_6863_(boolean baby) { } // setBaby

    @Override
    public HumanoidArm m_5737_() { return this.leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT; }

    /**
     * The game also needs enough brightness, a passed random roll and a mob that is not wet or in
     * snow; this stub only checks server-side daytime and open sky at eye height.
     */
    protected boolean m_21527_() {
        if (this.m_9236_().f_46443_ || !this.m_9236_().m_46461_()) return false;
        return this.m_9236_().m_45527_(new net.minecraft.core.BlockPos((int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20188_()), (int) Math.floor(this.m_20189_())));
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? this.handItems[slot.m_20749_()] : this.armorItems[slot.m_20749_()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) this.handItems[slot.m_20749_()] = stack;
        else this.armorItems[slot.m_20749_()] = stack;
    }

    public void m_21409_(EquipmentSlot slot, float chance) { // setDropChance
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) this.f_21347_[slot.m_20749_()] = chance;
        else this.f_21348_[slot.m_20749_()] = chance;
    }

    protected float m_21519_(EquipmentSlot slot) { // getEquipmentDropChance
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? this.f_21347_[slot.m_20749_()] : this.f_21348_[slot.m_20749_()];
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = this.m_6844_(slot);
            float chance = this.m_21519_(slot);
            if (!stack.m_41619_() && (recentlyHit || chance > 1.0F)
                    && Math.max(this.f_19796_.m_188501_() - looting * 0.01F, 0.0F) < chance) {
                this.m_19983_(stack);
                this.m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) { } // populateDefaultEquipmentSlots
    protected void m_213946_(RandomSource random, DifficultyInstance difficulty) { } // populateDefaultEquipmentEnchantments

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) { // finalizeSpawn
        this.m_21559_(this.f_19796_.m_188501_() < 0.05F);
        return spawnData;
    }

    @Nullable
    public <T extends Mob> T m_21406_(EntityType<T> type, boolean keepEquipment) {
        if (this.m_213877_()) return null;
        T mob = type.m_20615_(this.m_9236_());
        if (mob == null) return null;
        mob.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
        mob.m_6863_(this.m_6162_());
        mob.m_21557_(this.m_21515_());
        if (this.persistenceRequired) mob.m_21530_();
        if (keepEquipment) {
            mob.m_21553_(this.m_21531_());
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = this.m_6844_(slot);
                if (!stack.m_41619_()) {
                    mob.m_8061_(slot, stack.m_41777_());
                    mob.m_21409_(slot, this.m_21519_(slot));
                    this.m_8061_(slot, ItemStack.f_41583_);
                }
            }
        }
        this.m_9236_().m_7967_(mob);
        Entity vehicle = this.m_20202_();
        if (vehicle != null) {
            this.m_8127_();
            mob.m_7998_(vehicle, true);
        }
        this.m_146870_();
        return mob;
    }

    @Override
    protected void m_6140_() { // serverAiStep
        if (this.noAi) return;
        this.f_21346_.m_25373_();
        this.f_21345_.m_25373_();
        this.f_21344_.m_7638_();
        this.m_8024_();
        this.f_21342_.m_8126_();
        this.f_21365_.m_8128_();
    }

    protected void m_8024_() { } // customServerAiStep

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("CanPickUpLoot", this.canPickUpLoot);
        tag.m_128379_("PersistenceRequired", this.persistenceRequired);
        tag.m_128379_("LeftHanded", this.leftHanded);
        tag.m_128379_("NoAI", this.noAi);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.canPickUpLoot = tag.m_128471_("CanPickUpLoot");
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
        this.leftHanded = tag.m_128471_("LeftHanded");
        this.noAi = tag.m_128471_("NoAI");
    }
}

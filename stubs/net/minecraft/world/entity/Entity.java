// Stand-in for the host's API: base entity with position, motion, box, rotation, ids, removal and capabilities.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot;
    private float xRot;
    public double f_19854_; // xo
    public double f_19855_; // yo
    public double f_19856_; // zo
    public float f_19859_; // yRotO
    public float f_19860_; // xRotO
    public boolean f_19794_; // noPhysics
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_; // tickCount
    public int f_19802_; // invulnerableTime
    public boolean f_19812_; // hasImpulse
    public boolean f_19864_; // hurtMarked
    protected boolean f_19861_; // onGround
    private boolean noGravity;
    private boolean sprinting;
    private int remainingFireTicks;
    @Nullable
    private RemovalReason removalReason;
    @Nullable
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private CompoundTag persistentData;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private final List<Runnable> capListeners = new ArrayList<>();
    private boolean capsValid = true;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.m_8097_();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities.putAll(event.getCapabilities());
        this.capListeners.addAll(event.getListeners());
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() { return this.type; }
    public Level m_9236_() { return this.level; }
    public void m_284127_(Level level) { this.level = level; }
    public int m_19879_() { return this.id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return this.uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; } // setUUID
    public String m_20149_() { return this.uuid.toString(); }
    public RandomSource m_217043_() { return this.f_19796_; }
    public DamageSources m_269291_() { return this.level.m_269111_(); }

    public Vec3 m_20182_() { return this.position; }
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(this.position.f_82479_), (int) Math.floor(this.position.f_82480_), (int) Math.floor(this.position.f_82481_));
    }
    public double m_20185_() { return this.position.f_82479_; }
    public double m_20186_() { return this.position.f_82480_; }
    public double m_20189_() { return this.position.f_82481_; }
    public float m_20192_() { return this.type.m_20679_() * 0.85F; } // getEyeHeight
    public double m_20188_() { return this.position.f_82480_ + this.m_20192_(); }
    public final Vec3 m_146892_() { return new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_()); }
    public float m_20205_() { return this.type.m_20678_(); }
    public float m_20206_() { return this.type.m_20679_(); }
    public final AABB m_20191_() { return this.bb; }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        float hw = this.m_20205_() / 2.0F;
        this.bb = new AABB(x - hw, y, z - hw, x + hw, y + this.m_20206_(), z + hw);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    public float m_146908_() { return this.yRot; }
    public float m_146909_() { return this.xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public final Vec3 m_20154_() {
        float pitch = this.xRot * ((float) Math.PI / 180F);
        float yaw = -this.yRot * ((float) Math.PI / 180F);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    public Vec3 m_20184_() { return this.deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { this.m_20256_(new Vec3(x, y, z)); }

    public void m_5997_(double x, double y, double z) {
        this.m_20256_(this.deltaMovement.m_82520_(x, y, z));
        this.f_19812_ = true;
    }

    /**
     * Adds the offset with no collision and leaves onGround untouched, unlike the real move.
     */
    public void m_6478_(MoverType type, Vec3 offset) {
        this.m_6034_(this.m_20185_() + offset.f_82479_, this.m_20186_() + offset.f_82480_, this.m_20189_() + offset.f_82481_);
    }

    public boolean m_20096_() { return this.f_19861_; } // onGround
    public boolean m_20068_() { return this.noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public float m_20270_(Entity other) { return (float) Math.sqrt(this.m_20280_(other)); }
    public double m_20280_(Entity other) { return this.position.m_82557_(other.position); }
    public double m_20275_(double x, double y, double z) { return this.position.m_82531_(x, y, z); }

    public boolean m_6084_() { return !this.m_213877_(); } // isAlive
    public boolean m_5833_() { return false; } // isSpectator
    public boolean m_6087_() { return false; } // isPickable
    public boolean m_7307_(Entity other) { return other == this; } // isAlliedTo
    public PushReaction m_7752_() { return PushReaction.NORMAL; }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    public int m_20094_() { return this.remainingFireTicks; } // getRemainingFireTicks

    /**
     * No fire-protection reduction here; the real class shortens fire time for living entities by
     * enchantment.
     */
    public void m_20254_(int seconds) { // setSecondsOnFire
        int ticks = seconds * 20;
        if (this.remainingFireTicks < ticks) this.remainingFireTicks = ticks;
    }

    public boolean m_204029_(TagKey<Fluid> fluidTag) { // isEyeInFluid
        BlockPos eye = new BlockPos((int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20188_()), (int) Math.floor(this.m_20189_()));
        return this.level.m_6425_(eye).m_205070_(fluidTag);
    }

    /**
     * Does not check isSilent as the real class does.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        this.level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, this.m_5720_(), volume, pitch);
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt

    public void m_6123_(net.minecraft.world.entity.player.Player player) { } // playerTouch

    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; } // setSprinting
    public boolean m_20142_() { return this.sprinting; } // isSprinting

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    public void m_8119_() { this.m_6075_(); }

    /**
     * Only counts fire ticks down; the real baseTick's burning damage, water checks and portal
     * handling are absent.
     */
    public void m_6075_() {
        this.f_19854_ = this.m_20185_();
        this.f_19855_ = this.m_20186_();
        this.f_19856_ = this.m_20189_();
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
        this.f_19797_++;
        if (this.remainingFireTicks > 0) this.remainingFireTicks--;
        if (this.f_19802_ > 0) this.f_19802_--;
    }

    public void m_142687_(RemovalReason reason) { // remove
        if (this.removalReason == null) this.removalReason = reason;
        if (reason.m_146965_()) this.invalidateCaps();
        this.m_8127_();
        for (Entity p : new ArrayList<>(this.passengers)) p.m_8127_();
    }
    public void m_146870_() { this.m_142687_(RemovalReason.DISCARDED); } // discard
    public boolean m_213877_() { return this.removalReason != null; } // isRemoved

    /**
     * The force flag is ignored here. None of the real canRide, canAddPassenger or vehicle-loop
     * checks run, only the refusals for riding itself or the same vehicle again.
     */
    public boolean m_7998_(Entity vehicle, boolean force) { // startRiding
        if (vehicle == this || vehicle == this.vehicle) return false;
        this.m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }
    public void m_8127_() { // stopRiding
        if (this.vehicle != null) {
            this.vehicle.passengers.remove(this);
            this.vehicle = null;
        }
    }
    @Nullable
    public Entity m_20202_() { return this.vehicle; }
    public boolean m_20159_() { return this.vehicle != null; } // isPassenger
    public List<Entity> m_20197_() { return this.passengers; } // getPassengers

    @Nullable
    public ItemEntity m_19998_(ItemLike item) { return this.m_19983_(new ItemStack(item)); }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        // Adds the drop straight to the level, where the real class first lets Forge capture
        // drops, as it does during death.
        if (stack.m_41619_() || this.level.f_46443_) return null;
        ItemEntity drop = new ItemEntity(this.level, this.m_20185_(), this.m_20186_(), this.m_20189_(), stack);
        drop.m_32060_();
        this.level.m_7967_(drop);
        return drop;
    }

    /**
     * Writes flat X/Y/Z, MotionX/Y/Z and YRot/XRot keys, where the real class writes Pos, Motion
     * and Rotation lists, so saved data does not match the real layout.
     */
    public CompoundTag m_20240_(CompoundTag tag) { // saveWithoutId
        tag.m_128347_("X", this.m_20185_());
        tag.m_128347_("Y", this.m_20186_());
        tag.m_128347_("Z", this.m_20189_());
        tag.m_128347_("MotionX", this.deltaMovement.f_82479_);
        tag.m_128347_("MotionY", this.deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", this.deltaMovement.f_82481_);
        tag.m_128350_("YRot", this.yRot);
        tag.m_128350_("XRot", this.xRot);
        tag.m_128362_("UUID", this.uuid);
        tag.m_128379_("NoGravity", this.noGravity);
        if (this.persistentData != null) tag.m_128365_("ForgeData", this.persistentData.m_6426_());
        CompoundTag caps = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : this.capabilities.entrySet()) {
            if (e.getValue() instanceof INBTSerializable<?> ser) caps.m_128365_(e.getKey().toString(), ser.serializeNBT());
        }
        if (!caps.m_128456_()) tag.m_128365_("ForgeCaps", caps);
        this.m_7380_(tag);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_20258_(CompoundTag tag) { // load
        this.m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        this.f_19854_ = this.m_20185_();
        this.f_19855_ = this.m_20186_();
        this.f_19856_ = this.m_20189_();
        this.m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        this.yRot = tag.m_128457_("YRot");
        this.xRot = tag.m_128457_("XRot");
        if (tag.m_128403_("UUID")) this.uuid = tag.m_128342_("UUID");
        this.noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128441_("ForgeData")) this.persistentData = tag.m_128469_("ForgeData");
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : this.capabilities.entrySet()) {
            String key = e.getKey().toString();
            if (e.getValue() instanceof INBTSerializable ser && caps.m_128441_(key)) {
                ser.deserializeNBT(caps.m_128423_(key));
            }
        }
        this.m_7378_(tag);
    }

    public CompoundTag getPersistentData() {
        if (this.persistentData == null) this.persistentData = new CompoundTag();
        return this.persistentData;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (!this.capsValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : this.capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        this.capsValid = false;
        this.capListeners.forEach(Runnable::run);
    }

    public void reviveCaps() { this.capsValid = true; }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean m_146965_() { return this.destroy; }
    }
}

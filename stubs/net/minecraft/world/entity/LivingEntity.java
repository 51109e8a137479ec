// Stand-in for the host's API: living entity with health, attributes, effects, equipment, item use and combat events.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean f_20890_; // dead
    public int f_20919_; // deathTime
    public int f_20916_; // hurtTime
    protected float f_20898_; // lastHurt
    public float f_20883_; // yBodyRot
    public float f_20885_; // yHeadRot
    public float f_20886_; // yHeadRotO
    protected ItemStack f_20935_ = ItemStack.f_41583_; // useItem
    protected int f_20936_; // useItemRemaining
    private InteractionHand usingHand = InteractionHand.MAIN_HAND;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = this.m_21233_();
        this.f_19861_ = true;
    }

    public static AttributeSupplier.Builder m_21183_() { // createLivingAttributes
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return this.attributes.m_22146_(attribute); }
    public double m_21133_(Attribute attribute) { return this.attributes.m_22181_(attribute); }

    public float m_21223_() { return this.health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, this.m_21233_())); }
    public final float m_21233_() { return (float) this.m_21133_(Attributes.f_22276_); }
    public boolean m_21224_() { return this.health <= 0.0F; } // isDeadOrDying

    @Override
    public boolean m_6084_() { return !this.m_213877_() && this.health > 0.0F; }

    public boolean m_6162_() { return false; } // isBaby
    public MobType m_6336_() { return MobType.f_21640_; } // getMobType

    public boolean m_21023_(MobEffect effect) { return this.activeEffects.containsKey(effect); }
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return this.activeEffects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return this.activeEffects.values(); }
    public boolean m_7301_(MobEffectInstance instance) { return true; } // canBeAffected

    public final boolean m_7292_(MobEffectInstance instance) { return this.m_147207_(instance, null); }

    /**
     * Posts no MobEffectEvent, and m_7301_ always accepts here, where the real class refuses some
     * effects by mob type.
     */
    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) { // addEffect
        if (!this.m_7301_(instance)) return false;
        MobEffectInstance existing = this.activeEffects.get(instance.m_19544_());
        if (existing == null) {
            this.activeEffects.put(instance.m_19544_(), instance);
        } else if (!existing.m_19558_(instance)) {
            return false;
        }
        this.onEffectChanged(instance.m_19544_());
        return true;
    }

    public boolean m_21195_(MobEffect effect) { // removeEffect
        if (this.activeEffects.remove(effect) == null) return false;
        this.onEffectChanged(effect);
        return true;
    }

    protected void m_21217_() { // tickEffects
        Iterator<MobEffectInstance> it = this.activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance instance = it.next();
            if (!instance.m_19552_(this, () -> { })) {
                it.remove();
                this.onEffectChanged(instance.m_19544_());
            }
        }
    }

    // Where the host tells a client of an effect added, changed or removed (the effect packets).
    protected void onEffectChanged(MobEffect effect) { }

    // The client's side of those packets: its copy of the effect, or none.
    public void setEffectFromServer(MobEffect effect, @Nullable MobEffectInstance instance) {
        if (instance == null) this.activeEffects.remove(effect);
        else this.activeEffects.put(effect, new MobEffectInstance(instance));
    }

    public abstract ItemStack m_6844_(EquipmentSlot slot); // getItemBySlot
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack); // setItemSlot
    public abstract HumanoidArm m_5737_(); // getMainArm

    public ItemStack m_21120_(InteractionHand hand) {
        return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return this.m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return this.m_6844_(EquipmentSlot.OFFHAND); }

    public void m_21166_(EquipmentSlot slot) { } // broadcastBreakEvent: client effect only
    public void m_21190_(InteractionHand hand) {
        this.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /**
     * The real class also posts LivingEquipmentChangeEvent for each changed slot.
     */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = this.lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = this.m_6844_(slot);
            if (ItemStack.m_150942_(last, now)) continue;
            if (!last.m_41619_()) this.attributes.m_22161_(last.m_41720_().m_7167_(slot));
            if (!now.m_41619_()) this.attributes.m_22178_(now.m_41720_().m_7167_(slot));
            this.lastEquipment.put(slot, now.m_41777_());
        }
    }

    public boolean m_6117_() { return !this.f_20935_.m_41619_(); } // isUsingItem
    public InteractionHand m_7655_() { return this.usingHand; }
    public ItemStack m_21211_() { return this.f_20935_; }
    public int m_21212_() { return this.f_20936_; }

    /**
     * Uses the stack's duration directly; the real class lets LivingEntityUseItemEvent.Start
     * change it.
     */
    public void m_6672_(InteractionHand hand) { // startUsingItem
        ItemStack stack = this.m_21120_(hand);
        if (!stack.m_41619_() && !this.m_6117_()) {
            this.f_20935_ = stack;
            this.f_20936_ = stack.m_41779_();
            this.usingHand = hand;
        }
    }

    /**
     * No per-tick item callback or LivingEntityUseItemEvent.Tick, unlike the real class.
     */
    protected void m_142106_() { // updatingUsingItem
        if (!this.m_6117_()) return;
        ItemStack inHand = this.m_21120_(this.usingHand);
        if (inHand != this.f_20935_ && !ItemStack.m_150942_(inHand, this.f_20935_)) {
            this.m_5810_();
            return;
        }
        this.f_20935_ = inHand;
        if (--this.f_20936_ <= 0 && !this.m_9236_().f_46443_ && !(this.f_20935_.m_41720_() instanceof CrossbowItem)) {
            this.m_8095_();
        }
    }

    /**
     * No LivingEntityUseItemEvent.Finish is posted, so the finished result goes into the hand
     * unchanged.
     */
    protected void m_8095_() { // completeUsingItem
        if (!this.m_6117_()) return;
        InteractionHand hand = this.usingHand;
        ItemStack used = this.f_20935_;
        ItemStack result = used.m_41720_().m_5922_(used, this.m_9236_(), this);
        this.m_5810_();
        if (result != used) this.m_21008_(hand, result);
    }

    public ItemStack m_5584_(Level level, ItemStack stack) {
        net.minecraft.world.food.FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) {
            if (!level.f_46443_) {
                for (com.mojang.datafixers.util.Pair<MobEffectInstance, Float> effect : food.m_38749_()) {
                    if (effect.getFirst() != null && level.f_46441_.m_188501_() < effect.getSecond()) {
                        this.m_7292_(new MobEffectInstance(effect.getFirst()));
                    }
                }
            }
            if (!(this instanceof net.minecraft.world.entity.player.Player player && player.m_150110_().f_35937_)) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }

    /**
     * The real class posts a cancellable LivingEntityUseItemEvent.Stop first; this one always
     * releases.
     */
    public void m_21253_() { // releaseUsingItem
        if (!this.f_20935_.m_41619_()) this.f_20935_.m_41720_().m_5551_(this.f_20935_, this.m_9236_(), this, this.f_20936_);
        this.m_5810_();
    }

    public void m_5810_() { // stopUsingItem
        this.f_20935_ = ItemStack.f_41583_;
        this.f_20936_ = 0;
    }

    @Nullable
    public LivingEntity m_21188_() { return this.lastHurtByMob; } // getLastHurtByMob
    public void m_6703_(@Nullable LivingEntity attacker) { // setLastHurtByMob
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }

    /**
     * Steps along the eye-to-eye line every quarter block and fails on any non-air block, unlike
     * the real collision ray trace, so plants block sight here. Entities 10 blocks apart give 40
     * steps and 39 checked points.
     */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != this.m_9236_()) return false;
        Vec3 from = this.m_146892_();
        Vec3 to = other.m_146892_();
        double dist = from.m_82554_(to);
        if (dist > 128.0D) return false;
        int steps = (int) Math.ceil(dist * 4.0D);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = new BlockPos((int) Math.floor(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t),
                    (int) Math.floor(from.f_82480_ + (to.f_82480_ - from.f_82480_) * t),
                    (int) Math.floor(from.f_82481_ + (to.f_82481_ - from.f_82481_) * t));
            if (!this.m_9236_().m_8055_(pos).m_60795_()) return false;
        }
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        // Forge posts LivingAttackEvent for a player in Player.m_6469_, before its invulnerability check.
        if (!(this instanceof net.minecraft.world.entity.player.Player) && MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (this.m_213877_() || this.m_9236_().f_46443_ || this.m_21224_()) return false;
        // No isInvulnerableTo or shield check here, unlike the real class. Only the
        // invulnerable-time rule remains: a hit inside the window deals just its excess over the
        // last hit.
        boolean fullHit = true;
        if (this.f_19802_ > 10) {
            if (amount <= this.f_20898_) return false;
            this.m_6475_(source, amount - this.f_20898_);
            this.f_20898_ = amount;
            fullHit = false;
        } else {
            this.f_20898_ = amount;
            this.f_19802_ = 20;
            this.m_6475_(source, amount);
            this.f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) this.m_6703_(living);
        if (fullHit) {
            this.f_19864_ = true;
            Entity pusher = source.m_7640_() != null ? source.m_7640_() : attacker;
            if (pusher != null) {
                double dx = pusher.m_20185_() - this.m_20185_();
                double dz = pusher.m_20189_() - this.m_20189_();
                if (dx * dx + dz * dz < 1.0E-4D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                    dz = (Math.random() - Math.random()) * 0.01D;
                }
                this.m_147240_(0.4F, dx, dz);
            }
        }
        if (this.m_21224_()) this.m_6667_(source);
        return true;
    }

    /**
     * Posts only LivingHurtEvent; the real class then applies armour and absorption and posts
     * LivingDamageEvent.
     */
    protected void m_6475_(DamageSource source, float amount) { // actuallyHurt
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        this.m_21153_(this.m_21223_() - amount);
    }

    public void m_6667_(DamageSource source) { // die
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (this.m_213877_() || this.f_20890_) return;
        this.f_20890_ = true;
        if (!this.m_9236_().f_46443_) this.m_6668_(source);
    }

    /**
     * Looting is always 0 here, with no loot table, experience or LivingDropsEvent as in the real
     * class.
     */
    protected void m_6668_(DamageSource source) { // dropAllDeathLoot
        this.m_7472_(source, 0, source.m_7639_() != null);
        this.m_5907_();
    }

    protected void m_5907_() { } // dropEquipment

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { } // dropCustomDeathLoot

    public void m_147240_(double strength, double x, double z) { // knockback
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength();
        x = event.getRatioX();
        z = event.getRatioZ();
        AttributeInstance resistance = this.m_21051_(Attributes.f_22278_);
        strength *= 1.0D - (resistance == null ? 0.0D : resistance.m_22135_());
        if (strength <= 0.0D) return;
        this.f_19812_ = true;
        Vec3 motion = this.m_20184_();
        Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        this.m_20334_(motion.f_82479_ / 2.0D - push.f_82479_,
                this.m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0D - push.f_82481_);
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        this.m_142106_();
        if (!this.m_9236_().f_46443_) this.detectEquipmentUpdates();
        if (!this.m_213877_()) this.m_8107_();
        this.f_20886_ = this.f_20885_;
    }

    @Override
    public void m_6075_() { // baseTick
        super.m_6075_();
        if (this.f_20916_ > 0) this.f_20916_--;
        if (this.lastHurtByMob != null && (!this.lastHurtByMob.m_6084_() || this.f_19797_ - this.lastHurtByMobTimestamp > 100)) {
            this.lastHurtByMob = null;
        }
        if (!this.m_9236_().f_46443_) this.m_21217_();
        if (this.m_21224_()) this.m_6153_();
    }

    protected void m_6153_() { // tickDeath
        this.f_20919_++;
        if (this.f_20919_ >= 20 && !this.m_9236_().f_46443_ && !this.m_213877_()) {
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    public void m_8107_() {
        if (!this.m_21224_() && !this.m_9236_().f_46443_) this.m_6140_();
        this.m_7023_(Vec3.f_82478_);
    }

    protected void m_6140_() { } // serverAiStep

    /**
     * No gravity or block friction here. With gravity on, vertical motion is dropped, horizontal
     * motion is scaled by 0.546 each tick and onGround is set, so x motion 1.0 moves 1.0 and then
     * 0.546.
     */
    public void m_7023_(Vec3 input) {
        boolean grounded = !this.m_20068_();
        Vec3 motion = this.m_20184_();
        if (motion.m_82556_() > 1.0E-7D) {
            this.m_6478_(MoverType.SELF, grounded ? new Vec3(motion.f_82479_, 0.0D, motion.f_82481_) : motion);
            double friction = grounded ? 0.546D : 0.91D;
            this.m_20334_(motion.f_82479_ * friction, grounded ? 0.0D : motion.f_82480_ * friction, motion.f_82481_ * friction);
        }
        this.f_19861_ = grounded;
    }

    /**
     * Saves only health; the real class also saves effects and attributes.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", this.health);
    }

    /**
     * Sets health without the clamp the real class applies through setHealth.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) this.health = tag.m_128457_("Health");
    }
}

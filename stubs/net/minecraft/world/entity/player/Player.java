// Stand-in for the host's API: a player entity with inventory, abilities, cooldowns and food.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    private final Inventory f_36093_ = new Inventory(this);
    protected final Abilities f_36077_ = new Abilities();
    protected FoodData f_36097_ = new FoodData();
    private final ItemCooldowns f_36098_;
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    private int attackStrengthTicks;
    /**
     * Stat tallies kept by this stub; Minecraft's base Player discards awarded stats and only its
     * server player records them. Stat and ResourceLocation keys land in separate entries.
     */
    public final Map<Object, Integer> awardedStats = new HashMap<>();

    public Player(Level level, BlockPos pos, float yRot) {
        super(EntityType.f_20532_, level);
        this.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D);
        this.m_146922_(yRot);
        this.f_36098_ = this.m_7357_();
        this.f_36095_ = new InventoryMenu(this.f_36093_, !level.f_46443_, this);
        this.f_36096_ = this.f_36095_;
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.1D)
                .m_22268_(Attributes.f_22283_, 4.0D)
                .m_22266_(net.minecraftforge.common.ForgeMod.ENTITY_REACH.get());
    }

    protected ItemCooldowns m_7357_() {
        return new ItemCooldowns();
    }

    public Inventory m_150109_() {
        return this.f_36093_;
    }

    public Abilities m_150110_() {
        return this.f_36077_;
    }

    public ItemCooldowns m_36335_() {
        return this.f_36098_;
    }

    public FoodData m_36324_() {
        return this.f_36097_;
    }

    /**
     * Gives false for every player here; in Minecraft this method is abstract on Player and each
     * player subclass supplies its own answer.
     */
    public boolean m_7500_() {
        return false;
    }

    /**
     * Likewise fixed at false here, where Minecraft leaves this method abstract on Player.
     */
    @Override
    public boolean m_5833_() {
        return false;
    }

    /**
     * Only the item cooldowns and the attack-charge counter advance between the two tick events
     * here; Minecraft's player tick also runs hunger on the server, sleep and the open menu.
     */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        this.f_36098_.m_41518_();
        this.attackStrengthTicks++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        this.f_36093_.m_36068_();
        if (this.m_6084_() && !this.m_5833_()) {
            List<Entity> touched = this.m_9236_().m_45933_(this, this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D));
            for (Entity entity : touched) {
                if (entity.m_6084_()) {
                    entity.m_6123_(this);
                }
            }
        }
    }

    /**
     * Once the event and the ability flag let it through, damage goes straight to LivingEntity;
     * Minecraft's player first rescales some damage by difficulty, which does not happen here.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (this.f_36077_.f_35934_) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Deals only the damage attribute scaled by the charge curve, with no critical hit, sweep,
     * knockback or enchantment bonus as in Minecraft.
     */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) {
            return;
        }
        if (target == this || !target.m_6084_()) {
            return;
        }
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        float scale = this.m_36403_(0.5F);
        damage *= 0.2F + scale * scale * 0.8F;
        this.m_36334_();
        if (damage > 0.0F && target.m_6469_(this.m_269291_().m_269075_(this), damage)) {
            ItemStack weapon = this.m_21205_();
            if (!this.m_9236_().f_46443_ && !weapon.m_41619_() && target instanceof LivingEntity living) {
                weapon.m_41720_().m_7579_(weapon, living, this);
            }
            this.m_36399_(0.1F);
        }
    }

    public float m_36333_() {
        double speed = this.m_21133_(Attributes.f_22283_);
        // The fallback to 4 for a zero or negative speed belongs to this stub; Minecraft divides
        // by the attribute as it stands.
        if (speed <= 0.0D) {
            speed = 4.0D;
        }
        return (float) (1.0D / speed * 20.0D);
    }

    public float m_36403_(float partialTick) {
        return Math.max(0.0F, Math.min(1.0F, (this.attackStrengthTicks + partialTick) / this.m_36333_()));
    }

    public void m_36334_() {
        this.attackStrengthTicks = 0;
    }

    public void m_36399_(float exhaustion) {
        if (!this.f_36077_.f_35934_ && !this.m_9236_().f_46443_) {
            this.f_36097_.m_38703_(exhaustion);
        }
    }

    public void m_36246_(Stat<?> stat) {
        this.m_6278_(stat, 1);
    }

    public void m_6278_(Stat<?> stat, int amount) {
        this.awardedStats.merge(stat, amount, Integer::sum);
    }

    public void m_36220_(ResourceLocation stat) {
        this.m_36222_(stat, 1);
    }

    public void m_36222_(ResourceLocation stat, int amount) {
        this.awardedStats.merge(stat, amount, Integer::sum);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return this.m_7197_(stack, false, includeThrowerName);
    }

    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20188_() - 0.3D, this.m_20189_(), stack);
        item.m_32010_(40);
        if (includeThrowerName) {
            item.m_32052_(this.m_20148_());
        }
        if (dropAround) {
            float speed = this.f_19796_.m_188501_() * 0.5F;
            float angle = this.f_19796_.m_188501_() * ((float) Math.PI * 2F);
            item.m_20256_(new Vec3(-Math.sin(angle) * speed, 0.2D, Math.cos(angle) * speed));
        } else {
            // The forward throw has no random spread here, unlike Minecraft, which jitters the
            // direction slightly.
            double yaw = Math.toRadians(this.m_146908_());
            double pitch = Math.toRadians(this.m_146909_());
            item.m_20256_(new Vec3(-Math.sin(yaw) * Math.cos(pitch) * 0.3D, -Math.sin(pitch) * 0.3D + 0.1D,
                    Math.cos(yaw) * Math.cos(pitch) * 0.3D));
        }
        this.m_9236_().m_7967_(item);
        return item;
    }

    @Override
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) {
            this.f_36097_.eat(food);
        }
        return super.m_5584_(level, stack);
    }

    @Override
    protected void m_5907_() {
        super.m_5907_();
        if (!this.m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) {
            this.f_36093_.m_36071_();
        }
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void m_6915_() {
        this.f_36096_ = this.f_36095_;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return this.f_36093_.m_36056_();
            case OFFHAND: return this.f_36093_.f_35976_.get(0);
            case FEET: return this.f_36093_.f_35975_.get(0);
            case LEGS: return this.f_36093_.f_35975_.get(1);
            case CHEST: return this.f_36093_.f_35975_.get(2);
            case HEAD: return this.f_36093_.f_35975_.get(3);
            default: return ItemStack.f_41583_;
        }
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: this.f_36093_.f_35974_.set(this.f_36093_.f_35977_, stack); break;
            case OFFHAND: this.f_36093_.f_35976_.set(0, stack); break;
            case FEET: this.f_36093_.f_35975_.set(0, stack); break;
            case LEGS: this.f_36093_.f_35975_.set(1, stack); break;
            case CHEST: this.f_36093_.f_35975_.set(2, stack); break;
            case HEAD: this.f_36093_.f_35975_.set(3, stack); break;
            default: break;
        }
    }

    private HumanoidArm mainArm = HumanoidArm.RIGHT;

    @Override
    public HumanoidArm m_5737_() {
        return mainArm;
    }

    public void m_36163_(HumanoidArm arm) {
        this.mainArm = arm;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", this.f_36093_.m_36026_(new net.minecraft.nbt.ListTag()));
        tag.m_128405_("SelectedItemSlot", this.f_36093_.f_35977_);
        this.f_36077_.m_35945_(tag);
        this.f_36097_.m_38719_(tag);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_36093_.m_36035_(tag.m_128437_("Inventory", 10));
        this.f_36093_.f_35977_ = tag.m_128451_("SelectedItemSlot");
        this.f_36077_.m_35950_(tag);
        this.f_36097_.m_38715_(tag);
    }
}

// Stand-in for the host's API: the crossbow. Use draws (charge time 25 ticks), release loads the ammo
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class CrossbowItem extends ProjectileWeaponItem {
    public static final String TAG_CHARGED = "Charged";
    public static final String TAG_CHARGED_PROJECTILES = "ChargedProjectiles";
    public static final int DEFAULT_CHARGE_DURATION = 25;

    public CrossbowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public Predicate<ItemStack> m_6437_() {
        return f_43006_;
    }

    @Override
    public Predicate<ItemStack> m_6442_() {
        return f_43005_;
    }

    public static boolean m_40932_(ItemStack crossbow) {
        CompoundTag tag = crossbow.m_41783_();
        return tag != null && tag.m_128471_(TAG_CHARGED);
    }

    public static void m_40884_(ItemStack crossbow, boolean charged) {
        crossbow.m_41784_().m_128379_(TAG_CHARGED, charged);
    }

    /**
     * The charge time is always 25 ticks here; the game shortens it by 5 ticks per Quick Charge
     * level.
     */
    public static int m_40939_(ItemStack crossbow) {
        return DEFAULT_CHARGE_DURATION;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return m_40939_(stack) + 3;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.CROSSBOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_40932_(stack)) {
            shootAll(level, player, stack);
            m_40884_(stack, false);
            return InteractionResultHolder.m_19096_(stack);
        }
        if (!findAmmo(player, stack).m_41619_()) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19100_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Only players load here, and a draw loads one round; the game also loads for other
        // shooters, and loads three copies with Multishot.
        if (m_8105_(stack) - timeLeft < m_40939_(stack) || m_40932_(stack) || !(entity instanceof Player player))
            return;
        ItemStack ammo = findAmmo(player, stack);
        if (ammo.m_41619_())
            return;
        ItemStack loaded = player.m_150110_().f_35937_ ? ammo.m_41777_() : ammo.m_41620_(1);
        loaded.m_41764_(1);
        CompoundTag tag = stack.m_41784_();
        ListTag list = tag.m_128437_(TAG_CHARGED_PROJECTILES, Tag.TAG_COMPOUND);
        list.add(loaded.m_41739_(new CompoundTag()));
        tag.m_128365_(TAG_CHARGED_PROJECTILES, list);
        m_40884_(stack, true);
    }

    private ItemStack findAmmo(Player player, ItemStack crossbow) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack held = player.m_21120_(hand);
            if (held != crossbow && m_6437_().test(held))
                return held;
        }
        for (ItemStack stack : player.m_150109_().f_35974_)
            if (m_6442_().test(stack))
                return stack;
        return player.m_150110_().f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    private void shootAll(Level level, Player player, ItemStack crossbow) {
        CompoundTag tag = crossbow.m_41784_();
        ListTag list = tag.m_128437_(TAG_CHARGED_PROJECTILES, Tag.TAG_COMPOUND);
        if (!level.f_46443_) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack projectile = ItemStack.m_41712_(list.m_128728_(i));
                // Only arrows are fired here. The game also launches firework rockets, at a lower
                // speed and with 3 points of crossbow wear instead of 1.
                if (!(projectile.m_41720_() instanceof ArrowItem arrowItem))
                    continue;
                AbstractArrow arrow = arrowItem.m_6394_(level, projectile, player);
                arrow.m_36762_(true);
                if (player.m_150110_().f_35937_)
                    arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 3.15F, 1.0F);
                level.m_7967_(arrow);
                crossbow.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            }
        }
        tag.m_128473_(TAG_CHARGED_PROJECTILES);
    }
}

/*
 * Crossbow that accepts any arrow item as ammunition and keeps a model value in step with what is
 * loaded. Each inventory tick runs the vanilla crossbow tick, then reads the charged projectile
 * list. It sets CustomModelData to 1 for a spectral arrow or 2 for a charged coil arrow, and
 * removes the value otherwise, so model overrides can show the matching model. The projectile
 * checks compare the registry id string stored in each charged entry.
 */
package com.brisano.limen.item;

import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ElectromagneticCrossbowItem extends CrossbowItem {
    /**
     * Registry id strings compared against each charged entry's id field; the MODEL_ values are
     * the CustomModelData written for them, and MODEL_NONE means the key is removed.
     */
    public static final String FUTURE_COIL_ARROW_ID = "limen:charged_coil_arrow";
    public static final String SPECTRAL_ARROW_ID = "minecraft:spectral_arrow";
    public static final int MODEL_NONE = 0;
    public static final int MODEL_SPECTRAL = 1;
    public static final int MODEL_COIL = 2;
    public static final String AUTO_RELOAD_START_TAG = "LimenAutoReloadStart";

    public ElectromagneticCrossbowItem(Properties properties) {
        super(properties);
    }

    @Override
    public Predicate<ItemStack> m_6442_() {
        // Any ArrowItem subclass qualifies, including modded arrows such as the charged coil
        // arrow.
        return item -> item.m_41720_() instanceof ArrowItem;
    }

    @Override
    public Predicate<ItemStack> m_6437_() {
        // Same as the all-projectiles predicate above, plus firework rockets.
        return item -> item.m_41720_() instanceof ArrowItem || item.m_150930_(Items.f_42688_);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
        syncChargedModelData(stack);
    }

    /**
     * 根据装填的弹药写入 CustomModelData：魂矢为 1，未来弹为 2，其余情况移除该值。
     */
    public static void syncChargedModelData(ItemStack stack) {
        int modelData = MODEL_NONE;
        // Spectral is checked first and wins when both ids are present.
        if (isChargedWithSpectralArrow(stack)) {
            modelData = MODEL_SPECTRAL;
        } else if (isChargedWithFutureCoilArrow(stack)) {
            modelData = MODEL_COIL;
        }

        // Creating the tag can give an untagged stack an empty tag; the emptiness check below
        // removes it again, so a tick alone does not leave a tag behind.
        CompoundTag tag = stack.m_41784_();
        if (modelData == MODEL_NONE) {
            tag.m_128473_("CustomModelData");
            if (tag.m_128456_()) {
                stack.m_41751_(null);
            }
            return;
        }

        tag.m_128405_("CustomModelData", modelData);
    }

    public static boolean isChargedWithFutureCoilArrow(ItemStack stack) {
        return hasChargedProjectile(stack, FUTURE_COIL_ARROW_ID);
    }

    public static boolean isChargedWithSpectralArrow(ItemStack stack) {
        return hasChargedProjectile(stack, SPECTRAL_ARROW_ID);
    }

    /**
     * Public entry that takes an Item; its registry key is turned into the same namespace:path
     * string the private overload compares.
     */
    public static boolean hasChargedProjectile(ItemStack crossbow, Item item) {
        return hasChargedProjectile(crossbow, BuiltInRegistries.f_257033_.m_7981_(item).toString());
    }

    private static boolean hasChargedProjectile(ItemStack crossbow, String projectileId) {
        if (!CrossbowItem.m_40932_(crossbow)) {
            return false;
        }

        CompoundTag tag = crossbow.m_41783_();
        // 9 为 ListTag，10 为 CompoundTag 的类型 id
        if (tag == null || !tag.m_128425_("ChargedProjectiles", 9)) {
            return false;
        }

        // The typed read gives an empty list when the stored elements are not compounds.
        ListTag chargedProjectiles = tag.m_128437_("ChargedProjectiles", 10);
        for (int i = 0; i < chargedProjectiles.size(); i++) {
            CompoundTag chargedProjectile = chargedProjectiles.m_128728_(i);
            if (projectileId.equals(chargedProjectile.m_128461_("id"))) {
                return true;
            }
        }

        return false;
    }
}

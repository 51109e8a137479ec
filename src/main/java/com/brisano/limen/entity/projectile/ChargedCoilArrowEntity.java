/*
 * An arrow that can be picked up and gives back its own item. On the server, a block hit spawns a
 * free-standing coil field at the exact hit point. An entity hit spawns a field anchored to the
 * struck entity and then discards the arrow.
 */
package com.brisano.limen.entity.projectile;

import com.brisano.limen.registry.ModEntities;
import com.brisano.limen.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * 通电线圈箭实体
 * <p>
 * 命中方块或实体后生成 {@link CoilFieldEntity}。
 */
public class ChargedCoilArrowEntity extends Arrow {

    public ChargedCoilArrowEntity(EntityType<? extends ChargedCoilArrowEntity> entityType, Level level) {
        super(entityType, level);
    }

    public ChargedCoilArrowEntity(Level level, LivingEntity shooter) {
        this(ModEntities.CHARGED_COIL_ARROW.get(), level);
        // The owner is set before positioning, so the parent's owner-based logic sees the shooter.
        this.m_5602_(shooter);
        // Starts 0.1 below the shooter's eye height, at the shooter's x and z.
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        // Both positional constructors allow pickup. The type-only constructor keeps the parent's
        // default.
        this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
    }

    public ChargedCoilArrowEntity(Level level, double x, double y, double z) {
        this(ModEntities.CHARGED_COIL_ARROW.get(), level);
        this.m_6034_(x, y, z);
        this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
    }

    @Override
    protected ItemStack m_7941_() {
        // Picking the arrow up yields this item rather than the parent's arrow item.
        return new ItemStack(ModItems.CHARGED_COIL_ARROW.get());
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        // Super runs first, so the parent's block-impact handling completes before the field is
        // added. The arrow itself is left to the parent.
        super.m_8060_(hitResult);
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7967_(new CoilFieldEntity(this.m_9236_(), hitResult.m_82450_().f_82479_, hitResult.m_82450_().f_82480_, hitResult.m_82450_().f_82481_));
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        super.m_5790_(hitResult);
        // The field stores the hit entity's UUID and follows it each server tick.
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7967_(new CoilFieldEntity(this.m_9236_(), hitResult.m_82443_()));
            // Discarding right after the spawn means one entity hit creates exactly one field.
            this.m_146870_();
        }
    }
}

// Stand-in for the host's API: a container block entity whose items may come from a loot table.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    @Nullable
    protected ResourceLocation f_59605_;
    protected long f_59606_;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected boolean m_59631_(CompoundTag tag) {
        if (tag.m_128425_("LootTable", 8)) {
            this.f_59605_ = new ResourceLocation(tag.m_128461_("LootTable"));
            this.f_59606_ = tag.m_128454_("LootTableSeed");
            return true;
        }
        return false;
    }

    protected boolean m_59634_(CompoundTag tag) {
        if (this.f_59605_ == null)
            return false;
        tag.m_128359_("LootTable", this.f_59605_.toString());
        if (this.f_59606_ != 0L)
            tag.m_128356_("LootTableSeed", this.f_59606_);
        return true;
    }

    public void m_59640_(@Nullable Player player) {
        // Clears the loot table without rolling it, so the slots stay as they are, whereas the
        // game fills them from the table before clearing it.
        if (this.f_59605_ != null && this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_59605_ = null;
            this.m_6596_();
        }
    }

    protected abstract NonNullList<ItemStack> m_7086_();

    protected abstract void m_6520_(NonNullList<ItemStack> items);

    @Override
    public boolean m_7983_() {
        this.m_59640_(null);
        for (ItemStack stack : this.m_7086_())
            if (!stack.m_41619_())
                return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        this.m_59640_(null);
        return this.m_7086_().get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        this.m_59640_(null);
        ItemStack taken = ContainerHelper.m_18969_(this.m_7086_(), slot, count);
        if (!taken.m_41619_())
            this.m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        this.m_59640_(null);
        return ContainerHelper.m_18966_(this.m_7086_(), slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        this.m_59640_(null);
        this.m_7086_().set(slot, stack);
        if (stack.m_41613_() > this.m_6893_())
            stack.m_41764_(this.m_6893_());
        this.m_6596_();
    }

    @Override
    public void m_6211_() {
        // Empties the slots without unpacking the loot table first, whereas the game unpacks it
        // before clearing.
        this.m_7086_().clear();
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        if (this.f_59605_ != null && player.m_5833_())
            return null;
        this.m_59640_(inventory.f_35978_);
        return this.m_6555_(containerId, inventory);
    }
}

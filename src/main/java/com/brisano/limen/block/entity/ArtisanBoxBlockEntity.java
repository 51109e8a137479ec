/*
 * Backs a 27-slot box block whose lid opens while players have it open or while a player carrying
 * the heart item bound to it is near enough. Each tick, when the level's f_46443_ flag is clear,
 * updateLink picks the closest qualifying holder as owner and updateLidTarget derives the lid
 * target from openCount and that link. Every tick, updateAnimation then steps progress toward the
 * target. The update tag carries the lid target, its age and both ids to the other side, where
 * adoptLidState seeds the animation once. The GeckoLib controller reads animationStatus to choose
 * the open or close clip.
 */
package com.brisano.limen.block.entity;

import com.brisano.limen.block.ArtisanBoxBlock;
import com.brisano.limen.config.LimenCommonConfig;
import com.brisano.limen.inventory.ArtisanBoxMenu;
import com.brisano.limen.item.ArtisanHeartItem;
import com.brisano.limen.registry.ModBlockEntities;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;
import software.bernie.geckolib.util.RenderUtils;

public class ArtisanBoxBlockEntity extends RandomizableContainerBlockEntity implements GeoBlockEntity {
    public static final int CONTAINER_SIZE = 27;
    /**
     * isLinkedSlot counts slots 0 to 8 of the 27 as linked.
     */
    public static final int LINKED_SLOTS = 9;
    /**
     * Progress moves by 1/10 per tick, so a full open or close takes 10 ticks.
     */
    private static final int OPEN_ANIMATION_TICKS = 10;
    /**
     * A lid that opened fewer than 100 ticks before a side first receives its state animates open;
     * an older open lid appears already open.
     */
    private static final int LID_ANIMATE_ON_SIGHT_TICKS = 100;
    /**
     * canLidOpen requires this much free height above the block before a closed box can gain an
     * owner.
     */
    public static final double LID_CLEARANCE = 0.5D;

    public static final String TAG_HEART_ID = "ArtisanHeartId";
    public static final String TAG_OWNER_ID = "ArtisanBoxOwner";
    public static final String TAG_LID_OPEN = "ArtisanBoxLidOpen";
    public static final String TAG_LID_AGE = "ArtisanBoxLidAge";

    public static final String CONTROLLER_LID = "lid";
    private static final RawAnimation OPEN = RawAnimation.begin().thenPlayAndHold("open");
    private static final RawAnimation CLOSE = RawAnimation.begin().thenPlayAndHold("close");

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    private NonNullList<ItemStack> items = NonNullList.m_122780_(CONTAINER_SIZE, ItemStack.f_41583_);

    /**
     * Number of players with the container open, excluding those for whom m_5833_ is true; never
     * left below zero.
     */
    private int openCount;
    private AnimationStatus animationStatus = AnimationStatus.CLOSED;
    /**
     * Runs from 0 (closed) to 1 (open); progressOld keeps the previous tick's value for
     * getProgress.
     */
    private float progress;
    private float progressOld;

    /**
     * Target state of the lid, which updateAnimation chases; set by updateLidTarget or by received
     * tags.
     */
    private boolean lidOpen;
    /**
     * Set once the first tag is adopted, so later tags only change the target and never reset the
     * animation.
     */
    private boolean adoptedLidState;
    /**
     * Long.MIN_VALUE means the lid has not changed since this object was created, which lidAge
     * reports as Long.MAX_VALUE.
     */
    private long lidChangedAt = Long.MIN_VALUE;

    @Nullable
    private UUID heartId;
    @Nullable
    private UUID ownerId;

    public ArtisanBoxBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ARTISAN_BOX.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ArtisanBoxBlockEntity box) {
        // Link and lid target are only recomputed when f_46443_ is false; the animation steps
        // regardless.
        if (!level.f_46443_)
            box.updateLink(level, pos);
        box.updateAnimation(level, pos, state);
    }

    public boolean isLinked() {
        return this.ownerId != null;
    }

    @Nullable
    public UUID getOwnerId() {
        return this.ownerId;
    }

    @Nullable
    public UUID getHeartId() {
        return this.heartId;
    }

    public boolean isBound() {
        return this.heartId != null;
    }

    public static boolean isLinkedSlot(int slot) {
        // Negative and out-of-range slots are rejected: 8 is linked, 9 is not.
        return slot >= 0 && slot < LINKED_SLOTS;
    }

    public void bindHeart(UUID newHeartId) {
        // A holder of the previous heart stops counting at the next updateLink, since
        // containsBoundHeart compares against this new id.
        this.heartId = newHeartId;
        this.m_6596_();
        syncToClients();
    }

    // ===== Proximity link =====

    private void updateLink(Level level, BlockPos pos) {
        Player holder = this.heartId == null ? null : findHeartHolder(level, pos);
        // A box that is not fully closed already has its lid out, so the clearance test only
        // applies to a closed box.
        boolean hasRoom = !isClosed() || canLidOpen(level, pos);
        UUID newOwner = holder != null && hasRoom ? holder.m_20148_() : null;
        // Marking changed and syncing happen only on a real change, not on every tick.
        if (!Objects.equals(newOwner, this.ownerId)) {
            this.ownerId = newOwner;
            this.m_6596_();
            syncToClients();
        }
        // Called even without an owner change, so the lid target always reflects the current
        // openCount and link.
        updateLidTarget(level);
    }

    @Nullable
    private Player findHeartHolder(Level level, BlockPos pos) {
        int maxDistance = LimenCommonConfig.ARTISAN_BOX_LINK_DISTANCE.get();
        Player closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (Player player : level.m_6907_()) {
            if (player.m_5833_())
                continue;
            // Distance from the player's block position, compared against the configured maximum
            // inclusively.
            int distance = player.m_20183_().m_123333_(pos);
            // Skipping players that are not strictly closer keeps the first-found player on ties
            // and spares the inventory scan for worse candidates.
            if (distance > maxDistance || distance >= closestDistance)
                continue;
            if (carriesBoundHeart(player)) {
                closest = player;
                closestDistance = distance;
            }
        }
        return closest;
    }

    private boolean carriesBoundHeart(Player player) {
        Inventory inventory = player.m_150109_();
        // A heart counts in any of these three inventory lists.
        return containsBoundHeart(inventory.f_35974_)
                || containsBoundHeart(inventory.f_35976_)
                || containsBoundHeart(inventory.f_35975_);
    }

    private boolean containsBoundHeart(NonNullList<ItemStack> stacks) {
        // Without a bound id no stack can match.
        if (this.heartId == null)
            return false;
        for (ItemStack stack : stacks) {
            if (stack.m_41720_() instanceof ArtisanHeartItem
                    && this.heartId.equals(ArtisanHeartItem.getHeartId(stack)))
                return true;
        }
        return false;
    }

    // ===== Lid =====

    public static boolean canLidOpen(Level level, BlockPos pos) {
        // The lid region spans 0 to LID_CLEARANCE above the block in Direction.UP, placed at pos
        // and adjusted by 1.0E-6 before the level test.
        AABB lidBounds = Shulker.m_149793_(Direction.UP, 0.0F, (float) LID_CLEARANCE).m_82338_(pos).m_82406_(1.0E-6D);
        return level.m_45772_(lidBounds);
    }

    private void updateLidTarget(Level level) {
        if (level.f_46443_)
            return;
        // Open while anyone has the container open or an owner is linked; closed only when both
        // are absent.
        boolean shouldBeOpen = this.openCount > 0 || isLinked();
        // Returning on no change makes the sound play once per transition rather than every tick.
        if (shouldBeOpen == this.lidOpen)
            return;
        this.lidOpen = shouldBeOpen;
        // Game time of the change, which lidAge turns into the age sent to clients.
        this.lidChangedAt = level.m_46467_();
        this.m_6596_();
        syncToClients();
        playLidSound(level, this.m_58899_(), shouldBeOpen ? SoundEvents.f_12409_ : SoundEvents.f_12408_);
    }

    private static void playLidSound(Level level, BlockPos pos, SoundEvent sound) {
        // Volume 0.5; pitch is 0.9 plus a random term scaled by 0.1.
        level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
    }

    // ===== Animation =====

    private void updateAnimation(Level level, BlockPos pos, BlockState state) {
        // A reversed target turns around from the current progress: at 0.6 while OPENING, a close
        // switches to CLOSING and reaches 0 after six ticks.
        if (lidOpen && (animationStatus == AnimationStatus.CLOSED || animationStatus == AnimationStatus.CLOSING))
            animationStatus = AnimationStatus.OPENING;
        else if (!lidOpen && (animationStatus == AnimationStatus.OPENED || animationStatus == AnimationStatus.OPENING))
            animationStatus = AnimationStatus.CLOSING;

        progressOld = progress;
        switch (animationStatus) {
            case CLOSED -> progress = 0.0F;
            case OPENING -> {
                progress = progress + 1.0F / OPEN_ANIMATION_TICKS;
                if (progress >= 1.0F) {
                    progress = 1.0F;
                    animationStatus = AnimationStatus.OPENED;
                    // Neighbors are updated only when the lid finishes a transition, not on
                    // intermediate ticks.
                    doNeighborUpdates(level, pos, state);
                }
                // Entities in the growing lid box are nudged on every opening tick, including the
                // one that completes it.
                moveCollidedEntities(level, pos, state);
            }
            case OPENED -> progress = 1.0F;
            case CLOSING -> {
                progress = progress - 1.0F / OPEN_ANIMATION_TICKS;
                if (progress <= 0.0F) {
                    progress = 0.0F;
                    animationStatus = AnimationStatus.CLOSED;
                    doNeighborUpdates(level, pos, state);
                }
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Zero transition ticks, so clips switch immediately when lidAnimation changes its choice.
        controllers.add(new AnimationController<>(this, CONTROLLER_LID, 0, this::lidAnimation));
    }

    private PlayState lidAnimation(AnimationState<ArtisanBoxBlockEntity> state) {
        // CLOSED stops the controller; OPENED keeps the open clip, which thenPlayAndHold leaves on
        // its last frame.
        return switch (animationStatus) {
            case CLOSED -> PlayState.STOP;
            case OPENING, OPENED -> state.setAndContinue(OPEN);
            case CLOSING -> state.setAndContinue(CLOSE);
        };
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    public AnimationStatus getAnimationStatus() {
        return this.animationStatus;
    }

    public float getProgress(float partialTick) {
        return Mth.m_14179_(partialTick, this.progressOld, this.progress);
    }

    public AABB getBoundingBox() {
        return getProgressDeltaAabb(getProgress(1.0F));
    }

    private static AABB getProgressDeltaAabb(float progress) {
        // The y term is progress times half a block: progress 0.4 gives 0.2, full open gives 0.5,
        // matching LID_CLEARANCE.
        return Shapes.m_83144_().m_83215_().m_82363_(0.0D, progress * 0.5D, 0.0D);
    }

    private void moveCollidedEntities(Level level, BlockPos pos, BlockState state) {
        // Only acts when the state's block is an ArtisanBoxBlock.
        if (!(state.m_60734_() instanceof ArtisanBoxBlock))
            return;
        AABB box = getProgressDeltaAabb(this.progress).m_82338_(pos);
        for (Entity entity : level.m_45933_(null, box)) {
            // Entities with push reaction IGNORE are left in place; others move up 0.05 per
            // opening tick.
            if (entity.m_7752_() == PushReaction.IGNORE)
                continue;
            entity.m_6478_(MoverType.SHULKER_BOX, new Vec3(0.0D, 0.05D, 0.0D));
        }
    }

    private void doNeighborUpdates(Level level, BlockPos pos, BlockState state) {
        state.m_60701_(level, pos, 3);
    }

    // ===== Container =====

    @Override
    public int m_6643_() {
        return CONTAINER_SIZE;
    }

    @Override
    public void m_5856_(Player player) {
        if (player.m_5833_() || this.f_58857_ == null)
            return;
        // A negative count is reset before counting, so the first real opener always brings it to
        // 1.
        if (this.openCount < 0)
            this.openCount = 0;
        this.openCount++;
        // The game event fires only for the first opener, not for each additional one.
        if (this.openCount == 1)
            this.f_58857_.m_142346_(player, GameEvent.f_157803_, this.m_58899_());
        // The lid target is updated right away rather than at the next tick.
        updateLidTarget(this.f_58857_);
    }

    @Override
    public void m_5785_(Player player) {
        if (player.m_5833_() || this.f_58857_ == null)
            return;
        this.openCount--;
        // The count is clamped at zero and the event fires when the last opener leaves.
        if (this.openCount <= 0) {
            this.openCount = 0;
            this.f_58857_.m_142346_(player, GameEvent.f_157802_, this.m_58899_());
        }
        updateLidTarget(this.f_58857_);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.limen.artisan_box");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int containerId, Inventory inventory) {
        return new ArtisanBoxMenu(containerId, inventory, this);
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.loadFromTag(tag);
        // Missing keys become null, so a tag without ids clears any earlier binding or owner.
        this.heartId = tag.m_128403_(TAG_HEART_ID) ? tag.m_128342_(TAG_HEART_ID) : null;
        this.ownerId = tag.m_128403_(TAG_OWNER_ID) ? tag.m_128342_(TAG_OWNER_ID) : null;
        adoptLidState(tag);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (!m_59634_(tag))
            ContainerHelper.m_18976_(tag, this.items, false);
        // Ids are written only when set, matching the null-on-absent reading in the loader.
        if (this.heartId != null)
            tag.m_128362_(TAG_HEART_ID, this.heartId);
        if (this.ownerId != null)
            tag.m_128362_(TAG_OWNER_ID, this.ownerId);
    }

    public void loadFromTag(CompoundTag tag) {
        // All slots are reset before reading, so slots missing from the tag end up empty.
        this.items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        if (!m_59631_(tag) && tag.m_128425_("Items", 9))
            ContainerHelper.m_18980_(tag, this.items);
    }

    public boolean isClosed() {
        return this.animationStatus == AnimationStatus.CLOSED;
    }

    @SuppressWarnings("unused")
    public double getTick(Object blockEntity) {
        return RenderUtils.getCurrentTick();
    }

    private void syncToClients() {
        if (this.f_58857_ != null && !this.f_58857_.f_46443_)
            this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 2);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // Carries lid target, lid age and both ids, but no items.
        CompoundTag tag = new CompoundTag();
        tag.m_128379_(TAG_LID_OPEN, this.lidOpen);
        tag.m_128356_(TAG_LID_AGE, lidAge());
        if (this.heartId != null)
            tag.m_128362_(TAG_HEART_ID, this.heartId);
        if (this.ownerId != null)
            tag.m_128362_(TAG_OWNER_ID, this.ownerId);
        return tag;
    }

    private long lidAge() {
        // An unknown change time or missing level reports the maximum age, so a receiver treats an
        // open lid as long open and skips the open animation.
        if (this.lidChangedAt == Long.MIN_VALUE || this.f_58857_ == null)
            return Long.MAX_VALUE;
        // Clamped at zero; a change at game time 1000 read at 1040 gives age 40, under the
        // 100-tick threshold, so a new viewer sees it animate.
        return Math.max(0L, this.f_58857_.m_46467_() - this.lidChangedAt);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // Both ids are replaced outright, so unbinding or unlinking reaches receivers as null.
        this.heartId = tag.m_128403_(TAG_HEART_ID) ? tag.m_128342_(TAG_HEART_ID) : null;
        this.ownerId = tag.m_128403_(TAG_OWNER_ID) ? tag.m_128342_(TAG_OWNER_ID) : null;
        adoptLidState(tag);
    }

    // Only the first received state decides whether an open lid animates in or appears already open.
    private void adoptLidState(CompoundTag tag) {
        // The target is taken from every tag; the code below runs only for the first.
        this.lidOpen = tag.m_128471_(TAG_LID_OPEN);
        if (this.adoptedLidState)
            return;
        this.adoptedLidState = true;
        long age = tag.m_128441_(TAG_LID_AGE) ? tag.m_128454_(TAG_LID_AGE) : Long.MAX_VALUE;
        boolean animateOpen = this.lidOpen && age < LID_ANIMATE_ON_SIGHT_TICKS;
        // Age 40 with an open lid starts CLOSED at progress 0, so the next updateAnimation
        // switches to OPENING; a missing age starts OPENED at 1.
        this.animationStatus = this.lidOpen && !animateOpen ? AnimationStatus.OPENED : AnimationStatus.CLOSED;
        this.progress = this.animationStatus == AnimationStatus.OPENED ? 1.0F : 0.0F;
        // Matching progressOld avoids interpolating from a stale value on the first frame.
        this.progressOld = this.progress;
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }

    /**
     * OPENING and CLOSING are the moving states; isClosed is true only for CLOSED.
     */
    public enum AnimationStatus {
        CLOSED,
        OPENING,
        OPENED,
        CLOSING
    }
}

// Stand-in for the host's API: a world (dimension) keeping blocks, block entities, entities and time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final Codec<ResourceKey<Level>> f_46427_ = ResourceKey.m_195966_(Registries.f_256858_);
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final boolean f_46443_;

    private final ResourceKey<Level> dimension;
    protected long gameTime;
    private final GameRules gameRules = new GameRules();
    @Nullable
    private DamageSources damageSources;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();

    private final Set<BlockPos> unloadedChunks = new HashSet<>();
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<AddedParticle> addedParticles = new ArrayList<>();
    public final List<BlockPos> blockUpdates = new ArrayList<>();

    public record PlayedSound(@Nullable Player except, double x, double y, double z, SoundEvent sound,
                              SoundSource source, float volume, float pitch) {
    }

    public record AddedParticle(ParticleOptions particle, double x, double y, double z,
                                double dx, double dy, double dz, int count, double speed) {
    }

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    /**
     * Day here is the first 13000 ticks of each 24000 game-time cycle; the game uses day time and
     * sky darkness.
     */
    public boolean m_46461_() {
        return m_46467_() % 24000L < 13000L;
    }

    /**
     * Any non-air block at or above pos in its column, pos included, blocks the sky; the game
     * compares sky light at pos instead.
     */
    public boolean m_45527_(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() >= pos.m_123342_()
                    && !e.getValue().m_60795_())
                return false;
        }
        return true;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public DamageSources m_269111_() {
        if (damageSources == null)
            damageSources = new DamageSources();
        return damageSources;
    }

    /**
     * The overworld range of -64 to 320 applies to every dimension, and chunks count as loaded
     * until setChunkLoaded marks them not.
     */
    public boolean m_46749_(BlockPos pos) {
        if (pos.m_123342_() < -64 || pos.m_123342_() >= 320)
            return false;
        return !unloadedChunks.contains(chunkKey(pos));
    }

    public void setChunkLoaded(BlockPos pos, boolean loaded) {
        if (loaded)
            unloadedChunks.remove(chunkKey(pos));
        else
            unloadedChunks.add(chunkKey(pos));
    }

    private static BlockPos chunkKey(BlockPos pos) {
        return new BlockPos(pos.m_123341_() >> 4, 0, pos.m_123343_() >> 4);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /**
     * The flags are ignored and no neighbour updates, placement or removal hooks run, unlike the
     * game.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state)
            return false;
        if (state.m_60795_())
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            m_46747_(pos);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
                if (blockEntity != null)
                    m_151523_(blockEntity);
            }
        } else {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity != null)
                blockEntity.m_155250_(state);
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (isMoving ? 64 : 0));
    }

    /**
     * Only records the position; nothing reaches clients.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        blockUpdates.add(pos.m_7949_());
    }

    public Map<BlockPos, BlockState> blocks() {
        return java.util.Collections.unmodifiableMap(blocks);
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * The entity is stored even where the block has no block entity; the game's chunk skips it
     * then.
     */
    @SuppressWarnings("unchecked")
    public void m_151523_(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_().m_7949_();
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity)
            old.m_7651_();
        blockEntity.m_142339_(this);
        blockEntity.m_6339_();
        tickers.remove(pos);
        BlockState state = m_8055_(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<BlockEntity> ticker = (BlockEntityTicker<BlockEntity>) entityBlock.m_142354_(this, state,
                    (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) blockEntity.m_58903_());
            if (ticker != null)
                tickers.put(pos, ticker);
        }
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity old = blockEntities.remove(pos);
        tickers.remove(pos);
        if (old != null)
            old.m_7651_();
    }

    public void m_151543_(BlockPos pos) {
    }

    /**
     * Unloaded chunks still tick here; the game skips block entities whose position shouldn't
     * tick.
     */
    public void m_46463_() {
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> e : new ArrayList<>(tickers.entrySet())) {
            BlockEntity blockEntity = blockEntities.get(e.getKey());
            if (blockEntity == null || blockEntity.m_58901_() || tickers.get(e.getKey()) != e.getValue())
                continue;
            e.getValue().m_155252_(this, e.getKey(), blockEntity.m_58900_(), blockEntity);
        }
    }

    /**
     * Only block shapes are checked; the game also counts entities with hard collision such as
     * boats.
     */
    public boolean m_45772_(AABB box) {
        int x1 = (int) Math.floor(box.f_82288_), x2 = (int) Math.floor(box.f_82291_);
        int y1 = (int) Math.floor(box.f_82289_), y2 = (int) Math.floor(box.f_82292_);
        int z1 = (int) Math.floor(box.f_82290_), z2 = (int) Math.floor(box.f_82293_);
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = m_8055_(pos);
                    if (state.m_60795_())
                        continue;
                    for (AABB part : state.m_60812_(this, pos).m_83299_())
                        if (part.m_82338_(pos).m_82381_(box))
                            return false;
                }
        return true;
    }

    /**
     * Stores by numeric id, so a second entity with that id replaces the first; the server instead
     * rejects a duplicate UUID.
     */
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_())
            return false;
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    @Nullable
    public Entity m_6815_(int id) {
        Entity entity = entities.get(id);
        return entity == null || entity.m_213877_() ? null : entity;
    }

    public List<Entity> allEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity entity : entities.values())
            if (!entity.m_213877_())
                out.add(entity);
        return out;
    }

    public List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        return m_6249_(except, box, e -> true);
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity entity : allEntities())
            if (entity != except && entity.m_20191_().m_82381_(box) && predicate.test(entity))
                out.add(entity);
        return out;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity entity : allEntities())
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && predicate.test(type.cast(entity)))
                out.add(type.cast(entity));
        return out;
    }

    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity entity : allEntities())
            if (entity instanceof Player player)
                out.add(player);
        return out;
    }

    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player player : m_6907_())
            if (player.m_20148_().equals(uuid))
                return player;
        return null;
    }

    protected void purgeRemoved() {
        entities.values().removeIf(Entity::m_213877_);
    }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    /**
     * Only records the sound; nothing is played or sent.
     */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        addedParticles.add(new AddedParticle(particle, x, y, z, dx, dy, dz, 1, 0.0D));
    }

    /**
     * Empty here; the game notifies game-event listeners.
     */
    public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
    }
}

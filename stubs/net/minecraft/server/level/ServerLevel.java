// Stand-in for the host's API: a level on the server, ticking its players, entities and block entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer player : players)
            if (!player.m_213877_())
                out.add(player);
        return out;
    }

    public void m_8834_(ServerPlayer player) {
        player.m_284127_(this);
        if (!players.contains(player))
            players.add(player);
        entities.put(player.m_19879_(), player);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity instanceof ServerPlayer player) {
            m_8834_(player);
            return true;
        }
        return super.m_7967_(entity);
    }

    // Chunk sync: a block set here appears on the client's copy of this level, block entity data and all.
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!super.m_7731_(pos, state, flags))
            return false;
        Level client = clientCopy();
        if (client != null) {
            client.m_7731_(pos, state, flags);
            sendBlockEntity(pos.m_7949_(), client);
        }
        return true;
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        super.m_7260_(pos, oldState, newState, flags);
        Level client = clientCopy();
        if (client != null)
            sendBlockEntity(pos.m_7949_(), client);
    }

    @Nullable
    private Level clientCopy() {
        Level client = Minecraft.m_91087_().f_91073_;
        return client != null && client.m_46472_().equals(m_46472_()) ? client : null;
    }

    // The block entity data packet: the client's copy takes the update packet, where the block entity makes one.
    private void sendBlockEntity(BlockPos pos, Level client) {
        BlockEntity blockEntity = m_7702_(pos), copy = client.m_7702_(pos);
        if (blockEntity != null && copy != null && blockEntity.m_58483_() instanceof ClientboundBlockEntityDataPacket packet)
            copy.onDataPacket(packet);
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity entity : allEntities())
            if (entity.m_20148_().equals(uuid))
                return entity;
        return null;
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /**
     * Records the particle and returns the count of all live players in the level, with no
     * distance check, unlike the real method, which counts only players it sent to.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        addedParticles.add(new AddedParticle(particle, x, y, z, dx, dy, dz, count, speed));
        return m_6907_().size();
    }

    /**
     * Unlike the real level tick, no weather, time of day, chunks or scheduled ticks run, and
     * players tick here rather than from their connection.
     */
    public void m_8793_(BooleanSupplier haveTime) {
        gameTime++;
        for (ServerPlayer player : new ArrayList<>(m_6907_()))
            if (!player.m_213877_())
                player.m_9240_();
        for (Entity entity : allEntities())
            if (!(entity instanceof ServerPlayer) && !entity.m_213877_() && entity.m_20202_() == null) {
                entity.m_8119_();
                tickPassengers(entity);
            }
        purgeRemoved();
        players.removeIf(Entity::m_213877_);
        m_46463_();
    }

    // A vehicle's passengers tick after it (players tick on their own).
    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : new ArrayList<>(vehicle.m_20197_()))
            if (!(passenger instanceof ServerPlayer) && !passenger.m_213877_() && passenger.m_20202_() == vehicle) {
                passenger.m_8119_();
                tickPassengers(passenger);
            }
    }
}

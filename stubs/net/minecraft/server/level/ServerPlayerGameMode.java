// Stand-in for the host's API: a server player's game mode and block breaking.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    public GameType m_9290_() {
        return gameType;
    }

    public boolean m_143473_(GameType gameType) {
        if (gameType == this.gameType)
            return false;
        this.gameType = gameType;
        gameType.m_46398_(f_9245_.m_150110_());
        return true;
    }

    public boolean m_9295_() {
        return gameType.m_46408_();
    }

    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = (ServerLevel) f_9245_.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || gameType == GameType.SPECTATOR)
            return false;
        BlockEntity blockEntity = level.m_7702_(pos);
        Block block = state.m_60734_();
        block.m_5707_(level, pos, state, f_9245_);
        boolean removed = level.m_7471_(pos, false);
        if (removed && !m_9295_()) {
            ItemStack tool = f_9245_.m_21205_();
            block.m_6240_(level, f_9245_, pos, state, blockEntity, tool.m_41777_());
        }
        return removed;
    }
}

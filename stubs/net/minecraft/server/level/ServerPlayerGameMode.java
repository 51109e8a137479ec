// Stand-in for the host's API: a server player's game mode.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    public GameType m_9290_() {
        return gameType;
    }

    /**
     * Sets mode and abilities; the real one also notifies clients.
     */
    public boolean m_143473_(GameType gameType) {
        if (gameType == this.gameType)
            return false;
        this.gameType = gameType;
        gameType.m_46398_(f_9245_.m_150110_());
        return true;
    }
}

// Stand-in for the host's API: a player as the client sees it (game mode as told by the server).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public abstract class AbstractClientPlayer extends Player {
    public final ClientLevel f_108545_;
    private GameType gameMode = GameType.SURVIVAL;

    public AbstractClientPlayer(ClientLevel level, BlockPos pos, float yRot) {
        super(level, pos, yRot);
        this.f_108545_ = level;
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }
}

// Stand-in for the host's API: a player on the server (no network connection).
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode f_8941_;
    private int containerCounter;
    private boolean sentUsingItem;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level, BlockPos.f_121853_, 0.0F);
        this.f_8924_ = server;
        this.f_8941_ = new ServerPlayerGameMode(this);
    }

    @Override
    protected net.minecraft.world.item.ItemCooldowns m_7357_() {
        // The host's cooldown packet: a cooldown started here starts on this player's client too.
        return new net.minecraft.world.item.ItemCooldowns() {
            @Override
            public void m_41524_(net.minecraft.world.item.Item item, int ticks) {
                super.m_41524_(item, ticks);
                net.minecraft.client.player.LocalPlayer local = client();
                if (local != null) local.m_36335_().m_41524_(item, ticks);
            }
        };
    }

    @Override
    protected void onEffectChanged(net.minecraft.world.effect.MobEffect effect) {
        // The host's effect packets: this player's effects reach its client.
        net.minecraft.client.player.LocalPlayer local = client();
        if (local != null) local.setEffectFromServer(effect, m_21124_(effect));
    }

    // This player's client, where the host's packets for it land; null when another player is joined.
    @javax.annotation.Nullable
    private net.minecraft.client.player.LocalPlayer client() {
        net.minecraft.client.player.LocalPlayer local = net.minecraft.client.Minecraft.m_91087_().f_91074_;
        return local != null && local.m_19879_() == m_19879_() ? local : null;
    }

    public boolean m_143403_(GameType gameType) {
        return this.f_8941_.m_143473_(gameType);
    }

    @Override
    public boolean m_7500_() {
        return this.f_8941_.m_9290_() == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return this.f_8941_.m_9290_() == GameType.SPECTATOR;
    }

    public void m_9240_() {
        super.m_8119_();
        this.f_36096_.m_38946_();
        // The host's entity data for this player's client: the using-item flag, with its hand.
        net.minecraft.client.player.LocalPlayer local = client();
        if (m_6117_() != sentUsingItem && local != null) {
            sentUsingItem = m_6117_();
            if (sentUsingItem) local.m_6672_(m_7655_()); else local.m_5810_();
        }
        if (this.f_36096_ != this.f_36095_ && !this.f_36096_.m_6875_(this)) {
            this.m_6915_();
        }
    }

    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null)
            return OptionalInt.empty();
        if (this.f_36096_ != this.f_36095_)
            this.m_6915_();
        this.containerCounter = this.containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(this.containerCounter, this.m_150109_(), this);
        if (menu == null)
            return OptionalInt.empty();
        this.f_36096_ = menu;
        return OptionalInt.of(this.containerCounter);
    }

    @Override
    public void m_6915_() {
        this.f_36096_.m_6877_(this);
        super.m_6915_();
    }
}

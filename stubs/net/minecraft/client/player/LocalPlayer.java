// Stand-in for the host's API: the player this client controls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public class LocalPlayer extends AbstractClientPlayer {
    protected final Minecraft f_108619_;
    public Input f_108618_;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, BlockPos pos, float yRot) {
        super(level, pos, yRot);
        this.f_108619_ = minecraft;
        this.f_108618_ = new KeyboardInput(minecraft.f_91066_);
    }

    @Override
    public void m_8107_() {
        // Fixed 0.3 and last tick's sneak key; the host's adds Swift Sneak and checks crouching.
        this.f_108618_.m_214106_(this.f_108618_.f_108573_, 0.3F);
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, this.f_108618_));
        super.m_8107_();
    }
}

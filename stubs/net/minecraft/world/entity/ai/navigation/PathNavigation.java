// Stand-in for the host's API: navigation settings; no pathfinding in the stand-in.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class PathNavigation {
    protected final Mob f_26494_; // mob
    protected final Level f_26495_; // level
    private boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    public void m_7008_(boolean canFloat) { this.canFloat = canFloat; } // setCanFloat
    public void m_26573_() { } // stop
    public void m_7638_() { } // tick
}

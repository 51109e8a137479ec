// Stand-in for the host's API: a goal with its priority and running state.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public boolean m_26002_(WrappedGoal other) { // canBeReplacedBy
        return this.m_6767_() && other.priority < this.priority;
    }

    @Override public boolean m_8036_() { return this.goal.m_8036_(); }
    @Override public boolean m_8045_() { return this.goal.m_8045_(); }
    @Override public boolean m_6767_() { return this.goal.m_6767_(); }
    @Override public boolean m_183429_() { return this.goal.m_183429_(); }
    @Override public void m_8037_() { this.goal.m_8037_(); }
    /**
     * Unlike the game, m_7021_ is not passed on to the wrapped goal, so flags set on the wrapper
     * never show here.
     */
    @Override public EnumSet<Flag> m_7684_() { return this.goal.m_7684_(); }

    @Override
    public void m_8056_() {
        if (!this.isRunning) {
            this.isRunning = true;
            this.goal.m_8056_();
        }
    }

    @Override
    public void m_8041_() {
        if (this.isRunning) {
            this.isRunning = false;
            this.goal.m_8041_();
        }
    }

    public boolean m_7620_() { return this.isRunning; } // isRunning
    public int m_26012_() { return this.priority; }
}

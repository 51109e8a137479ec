// Stand-in for the host's API: runs a mob's goals by priority and flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override
        public boolean m_8036_() { return false; }
    });

    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final List<WrappedGoal> availableGoals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { // addGoal
        this.availableGoals.add(new WrappedGoal(priority, goal));
        this.availableGoals.sort((a, b) -> Integer.compare(a.m_26012_(), b.m_26012_()));
    }

    /**
     * Unlike the game, there are no disabled flags here, so a running goal stops only when m_8045_
     * fails or a goal of higher priority takes its flag.
     */
    public void m_25373_() {
        for (WrappedGoal goal : this.availableGoals) {
            if (goal.m_7620_() && !goal.m_8045_()) goal.m_8041_();
        }
        this.lockedFlags.entrySet().removeIf(e -> !e.getValue().m_7620_());
        for (WrappedGoal goal : this.availableGoals) {
            if (goal.m_7620_() || !this.flagsFreeFor(goal) || !goal.m_8036_()) continue;
            for (Goal.Flag flag : goal.m_7684_()) {
                this.lockedFlags.getOrDefault(flag, NO_GOAL).m_8041_();
                this.lockedFlags.put(flag, goal);
            }
            goal.m_8056_();
        }
        for (WrappedGoal goal : this.availableGoals) {
            if (goal.m_7620_()) goal.m_8037_();
        }
    }

    private boolean flagsFreeFor(WrappedGoal goal) {
        Set<Goal.Flag> flags = goal.m_7684_();
        for (Goal.Flag flag : flags) {
            WrappedGoal holder = this.lockedFlags.get(flag);
            if (holder != null && holder.m_7620_() && !holder.m_26002_(goal)) return false;
        }
        return true;
    }
}

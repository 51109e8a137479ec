// Stand-in for the host's API: left or right arm.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT;

    public HumanoidArm m_20828_() { // getOpposite
        return this == LEFT ? RIGHT : LEFT;
    }
}

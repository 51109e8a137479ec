// Stand-in for the host's API: logical side of a tick.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

}

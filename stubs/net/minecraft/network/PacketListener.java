// Stand-in for the host's API: the side that handles packets.
package net.minecraft.network;

public interface PacketListener {
}

// Stand-in for the host's API: a baked block model (no geometry; it knows its state).
package net.minecraft.client.resources.model;

public interface BakedModel {
}

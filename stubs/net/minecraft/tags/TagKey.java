// Stand-in for the host's API: the name of a tag in a registry.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    public final ResourceKey<? extends Registry<T>> f_203867_;
    public final ResourceLocation f_203868_;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.f_203867_ = registry;
        this.f_203868_ = location;
    }

    /**
     * Makes a new key each call, where the real factory interns keys so equal ones are one object.
     */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public ResourceKey<? extends Registry<T>> f_203867_() {
        return f_203867_;
    }

    public ResourceLocation f_203868_() {
        return f_203868_;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> other && f_203867_ == other.f_203867_ && f_203868_.equals(other.f_203868_);
    }

    @Override
    public int hashCode() {
        return 31 * f_203867_.hashCode() + f_203868_.hashCode();
    }

    @Override
    public String toString() {
        return "TagKey[" + f_203867_.m_135782_() + " / " + f_203868_ + "]";
    }
}

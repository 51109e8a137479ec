// Stand-in for the host's API: entity types with factory, category, size and data-file tags.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import standin.DataFiles;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("zombie");
    public static final EntityType<Skeleton> f_20524_ = Builder.m_20704_(Skeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F).m_20712_("skeleton");
    public static final EntityType<Spider> f_20479_ = Builder.m_20704_(Spider::new, MobCategory.MONSTER).m_20699_(1.4F, 0.9F).m_20712_("spider");
    public static final EntityType<Chicken> f_20555_ = Builder.m_20704_(Chicken::new, MobCategory.CREATURE).m_20699_(0.4F, 0.7F).m_20712_("chicken");
    public static final EntityType<Arrow> f_20548_ = Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("arrow");
    public static final EntityType<ItemEntity> f_20461_ = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = Builder.<net.minecraft.world.entity.player.Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

    private static final Map<String, Set<String>> TAG_CACHE = new HashMap<>();

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final String id;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String id) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.id = id.contains(":") ? id : "minecraft:" + id;
    }

    @Nullable
    public T m_20615_(Level level) { // create
        return this.factory.m_20721_(this, level);
    }

    public float m_20678_() { return this.width; }
    public float m_20679_() { return this.height; }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tagMembers(tag.f_203868_.toString(), new HashSet<>()).contains(this.id);
    }

    /**
     * Tags come from JSON files read through DataFiles, not from the registry's loaded tags. Each
     * tag's values and #references are flattened and cached per id for good, so later data changes
     * are not seen. Object entries count whatever their required flag says.
     */
    private static Set<String> tagMembers(String tagId, Set<String> visiting) {
        synchronized (TAG_CACHE) {
            Set<String> cached = TAG_CACHE.get(tagId);
            if (cached != null) return cached;
        }
        Set<String> members = new HashSet<>();
        if (!visiting.add(tagId)) return members;
        int colon = tagId.indexOf(':');
        String path = "data/" + tagId.substring(0, colon) + "/tags/entity_types/" + tagId.substring(colon + 1) + ".json";
        JsonObject json = DataFiles.read(path);
        if (json != null) {
            for (JsonElement element : json.getAsJsonArray("values")) {
                String value = element.isJsonObject() ? element.getAsJsonObject().get("id").getAsString() : element.getAsString();
                if (value.startsWith("#")) {
                    String ref = value.substring(1);
                    members.addAll(tagMembers(ref.contains(":") ? ref : "minecraft:" + ref, visiting));
                } else {
                    members.add(value.contains(":") ? value : "minecraft:" + value);
                }
            }
        }
        synchronized (TAG_CACHE) {
            TAG_CACHE.put(tagId, members);
        }
        return members;
    }

    @Override
    public String toString() { return this.id; }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { // createNothing
            return new Builder<>((type, level) -> null, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) { // clientTrackingRange: no network tracking in the stand-in
            return this;
        }

        public Builder<T> m_20717_(int interval) { // updateInterval
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this.factory, this.category, this.width, this.height, id);
        }
    }
}

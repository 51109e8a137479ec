// Stand-in for the host's API: the bones of a model by name (bones come from baked geo files,
package software.bernie.geckolib.core.animation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();

    /**
     * Ignores the model, so bones exist only once registerGeoBone is called; GeckoLib registers
     * them from the baked model.
     */
    public AnimationProcessor(Object model) {
    }

    @Nullable
    public CoreGeoBone getBone(String boneName) {
        return bones.get(boneName);
    }

    public void registerGeoBone(CoreGeoBone bone) {
        bone.saveInitialSnapshot();
        bones.put(bone.getName(), bone);
    }

    public Collection<CoreGeoBone> getRegisteredBones() {
        return bones.values();
    }

    public void resetBoneTransforms() {
        for (CoreGeoBone bone : bones.values()) {
            bone.setRotX(bone.getInitialSnapshot().getRotX());
            bone.setRotY(bone.getInitialSnapshot().getRotY());
            bone.setRotZ(bone.getInitialSnapshot().getRotZ());
        }
    }
}

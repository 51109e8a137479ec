// Stand-in for the host's API: a saved bone rotation.
package software.bernie.geckolib.core.state;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/**
 * Holds only rotation; GeckoLib's also keeps position and scale.
 */
public class BoneSnapshot {
    private final float rotX;
    private final float rotY;
    private final float rotZ;

    public BoneSnapshot(CoreGeoBone bone) {
        this.rotX = bone.getRotX();
        this.rotY = bone.getRotY();
        this.rotZ = bone.getRotZ();
    }

    public float getRotX() {
        return rotX;
    }

    public float getRotY() {
        return rotY;
    }

    public float getRotZ() {
        return rotZ;
    }
}

// Stand-in for the host's API: a bone of a baked geo model (rotation kept).
package software.bernie.geckolib.cache.object;

import javax.annotation.Nullable;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.state.BoneSnapshot;

/**
 * Keeps only a name and a rotation; GeckoLib's bone also holds position, scale, pivot, cubes and
 * child bones.
 */
public class GeoBone implements CoreGeoBone {
    @Nullable
    private final GeoBone parent;
    private final String name;
    private float rotX;
    private float rotY;
    private float rotZ;
    private BoneSnapshot initialSnapshot;

    public GeoBone(@Nullable GeoBone parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public float getRotX() {
        return rotX;
    }

    @Override
    public float getRotY() {
        return rotY;
    }

    @Override
    public float getRotZ() {
        return rotZ;
    }

    @Override
    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    @Override
    public void setRotY(float rotY) {
        this.rotY = rotY;
    }

    @Override
    public void setRotZ(float rotZ) {
        this.rotZ = rotZ;
    }

    @Override
    public BoneSnapshot getInitialSnapshot() {
        if (initialSnapshot == null) {
            saveInitialSnapshot();
        }
        return initialSnapshot;
    }

    @Override
    public void saveInitialSnapshot() {
        this.initialSnapshot = new BoneSnapshot(this);
    }
}

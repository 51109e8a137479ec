// Stand-in for the host's API: a GeckoLib-animated item.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.util.RenderUtils;

public interface GeoItem extends GeoAnimatable {
    @Override
    default double getTick(Object itemStack) {
        return RenderUtils.getCurrentTick();
    }
}

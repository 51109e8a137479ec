// Stand-in for the host's API: picks an animation through its state handler (no playback).
package software.bernie.geckolib.core.animation;

import javax.annotation.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final int transitionLength;
    protected final AnimationStateHandler<T> stateHandler;
    @Nullable
    protected RawAnimation currentRawAnimation;
    @Nullable
    protected PlayState lastPlayState;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        this.currentRawAnimation = rawAnimation;
    }

    /**
     * Only asks the handler and records its answer; GeckoLib's controller also plays the chosen
     * animation on the bones.
     */
    public PlayState handleAnimationState(AnimationState<T> state) {
        state.withController(this);
        PlayState result = stateHandler.handle(state);
        this.lastPlayState = result;
        if (result == PlayState.STOP) {
            this.currentRawAnimation = null;
        }
        return result;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}

/*
 * Builds the graphics-layer block for an enter/exit transition. From up to three deferred
 * animations, for alpha, scale and transform origin, it creates animated States and wraps them in
 * one block object. A null deferred animation leaves its State null. The scale settings come from
 * the enter or the exit side depending on the transition's current state. Their transform origin,
 * when present, seeds the transform-origin animation.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.TransformOrigin;

import u9.Function1;

public final class f_2 implements GraphicsLayerBlockForEnterExit {
    /**
     * a drives alpha, b drives scale and f drives the transform origin in init. Any of them may be
     * null.
     */
    public final Transition.DeferredAnimation a;
    public final Transition.DeferredAnimation b;
    public final Transition c;
    public final EnterTransition d;
    public final ExitTransition e;
    public final Transition.DeferredAnimation f;

    public f_2(Transition.DeferredAnimation deferredAnimation, Transition.DeferredAnimation deferredAnimation2, Transition transition, EnterTransition enterTransition, ExitTransition exitTransition, Transition.DeferredAnimation deferredAnimation3) {
        this.a = deferredAnimation;
        this.b = deferredAnimation2;
        this.c = transition;
        this.d = enterTransition;
        this.e = exitTransition;
        this.f = deferredAnimation3;
    }

    @Override
    public final Function1 init() {
        State state;
        Transition.DeferredAnimation deferredAnimation = this.a;
        Transition.DeferredAnimation deferredAnimation2 = this.b;
        Transition transition = this.c;
        EnterTransition enterTransition = this.d;
        ExitTransition exitTransition = this.e;
        Transition.DeferredAnimation deferredAnimation3 = this.f;
        TwoWayConverter<TransformOrigin, AnimationVector2D> converter = EnterExitTransitionKt.a;
        // The alpha specs receive both the enter and the exit transitions, so either direction can
        // be animated.
        State animate = deferredAnimation != null ? deferredAnimation.animate(new EnterExitTransitionKt$createGraphicsLayerBlock$1$alpha$1(enterTransition, exitTransition), new EnterExitTransitionKt$createGraphicsLayerBlock$1$alpha$2(enterTransition, exitTransition)) : null;
        State animate2 = deferredAnimation2 != null ? deferredAnimation2.animate(new EnterExitTransitionKt$createGraphicsLayerBlock$1$scale$1(enterTransition, exitTransition), new EnterExitTransitionKt$createGraphicsLayerBlock$1$scale$2(enterTransition, exitTransition)) : null;
        // Prefer the scale of the side matching the current state, falling back to the other one
        Scale scale;
        // PreEnter picks the enter side first. Example: with PreEnter, an enter scale of null and
        // an exit scale present, the exit scale is used. If both are null, scale stays null.
        if (transition.getCurrentState() == EnterExitState.PreEnter) {
            scale = enterTransition.getData$animation_release().getScale();
            if (scale == null) {
                scale = exitTransition.getData$animation_release().getScale();
            }
        } else {
            scale = exitTransition.getData$animation_release().getScale();
            if (scale == null) {
                scale = enterTransition.getData$animation_release().getScale();
            }
        }
        // With no scale, the origin passed in is null. Otherwise the scale's transform origin is
        // boxed and handed to the target spec together with both transitions.
        State animate3 = deferredAnimation3 != null ? deferredAnimation3.animate(EnterExitTransitionKt$createGraphicsLayerBlock$1$transformOrigin$1.INSTANCE, new EnterExitTransitionKt$createGraphicsLayerBlock$1$transformOrigin$2(scale == null ? null : TransformOrigin.box_impl(scale.getTransformOrigin_SzJe1aQ()), enterTransition, exitTransition)) : null;
        state = animate3;
        // The block holds all three States, and any of them may be null.
        return new EnterExitTransitionKt$createGraphicsLayerBlock$1$block$1(animate, animate2, state);
    }
}

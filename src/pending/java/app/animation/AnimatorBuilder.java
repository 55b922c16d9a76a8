/*
 * Collects per-property keyframe tracks and turns them into one endlessly repeating ObjectAnimator
 * on the target. addIntValues and addFloatValues store a track keyed by property name,
 * setControlPoints optionally installs the interpolator, and build converts every track into
 * keyframes beginning at startIndex. The fields are public and read only when build runs, so
 * duration, startIndex and interpolator must be set before calling it.
 */
package app.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ads.RewardAdManager;
import app.interpolator.ControlPointInterpolator;

public class AnimatorBuilder {
    public RewardAdManager target;
    public long duration = 2000;
    public Interpolator interpolator;
    public int startIndex = 0;
    /**
     * Keyed by property name, so adding a second track for the same property replaces the first.
     */
    public Map<String, KeyframeValues> holders = new HashMap<>();

    /**
     * Wraps a fixed cubic PathInterpolator in a ControlPointInterpolator that carries the given
     * points, and makes it the interpolator build applies.
     */
    public AnimatorBuilder setControlPoints(float... controlPoints) {
        ControlPointInterpolator interpolator = new ControlPointInterpolator(new PathInterpolator(0.42f, 0, 0.58f, 1));
        interpolator.controlPoints = controlPoints;
        this.interpolator = interpolator;
        return this;
    }

    public AnimatorBuilder(RewardAdManager target) {
        this.target = target;
    }

    public ObjectAnimator build() {
        PropertyValuesHolder[] valuesHolders = new PropertyValuesHolder[holders.size()];
        int index = 0;

        for (Map.Entry<String, KeyframeValues> entry : holders.entrySet()) {
            KeyframeValues value = entry.getValue();
            float[] fractions = value.fractions;

            Keyframe[] keyframes = new Keyframe[fractions.length];
            // startIndex rotates the track: the keyframe at startIndex plays at fraction 0, each
            // later one is shifted back by startFraction, and h reindexes the array from 0.
            float startFraction = fractions[startIndex];
            for (int i = startIndex; i < startIndex + value.values.length; i++) {
                int h = i - startIndex;
                // n wraps past the end of values back to the first entries, so each value is
                // emitted exactly once.
                int n = i % value.values.length;
                float fraction = fractions[n] - startFraction;
                // wrap fractions that fall before the start keyframe around to the end
                if (fraction < 0) {
                    // For example, with a last fraction of 1 and a startFraction of 0.5, a source
                    // fraction of 0.25 gives -0.25 and becomes 0.75.
                    fraction = fractions[fractions.length - 1] + fraction;
                }
                if (value instanceof IntValues) {
                    keyframes[h] = Keyframe.ofInt(fraction, (int) value.values[n]);
                } else if (value instanceof FloatValues) {
                    keyframes[h] = Keyframe.ofFloat(fraction, (float) value.values[n]);
                } else {
                    keyframes[h] = Keyframe.ofObject(fraction, value.values[n]);
                }
            }
            // Each track becomes one PropertyValuesHolder that drives its Property through the
            // rotated keyframes.
            valuesHolders[index++] = PropertyValuesHolder.ofKeyframe(value.property, keyframes);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, valuesHolders);
        animator.setDuration(duration);
        // -1 is ValueAnimator.INFINITE, so the animation loops until cancelled; duration is in
        // milliseconds, 2000 by default.
        animator.setRepeatCount(-1);
        animator.setInterpolator(interpolator);
        return animator;
    }

    public final void addIntValues(float[] fractions, Property property, Integer[] values) {
        checkLengths(fractions.length, values.length);
        holders.put(property.getName(), new IntValues(fractions, property, values));
    }

    public final void addFloatValues(float[] fractions, Property property, Float[] values) {
        checkLengths(fractions.length, values.length);
        holders.put(property.getName(), new FloatValues(fractions, property, values));
    }

    /**
     * Guards both add methods so each fraction pairs with exactly one value. Mismatched lengths
     * throw IllegalStateException before anything is stored.
     */
    public final void checkLengths(int a, int b) {
        if (a != b) {
            throw new IllegalStateException(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", a, b));
        }
    }

    public class KeyframeValues<T> {
        public float[] fractions;
        public T[] values;
        public Property property;

        public KeyframeValues(float[] fractions, Property property, T[] values) {
            this.fractions = fractions;
            this.values = values;
            this.property = property;
        }
    }

    public class FloatValues extends KeyframeValues<Float> {
        public FloatValues(float[] fractions, Property property, Float[] values) {
            super(fractions, property, values);
        }
    }

    public class IntValues extends KeyframeValues<Integer> {
        public IntValues(float[] fractions, Property property, Integer[] values) {
            super(fractions, property, values);
        }
    }

}

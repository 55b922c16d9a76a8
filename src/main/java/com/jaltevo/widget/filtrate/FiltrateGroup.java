/*
 * A full-size container that shows one filter panel over a translucent backdrop, with slide and
 * fade animations. The constructor loads four animations, builds the backdrop and inserts it
 * first, so it sits under the filter children. Callers set showingFilter and then call
 * setShow(true). This fades the backdrop in and slides the panel in. setShow(false) reverses this,
 * and the end of the slide-out hides the group and clears showingFilter through
 * VisibilityAnimationListener. Each BaseFilterView child can receive the same select listener.
 */
package com.jaltevo.widget.filtrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import app.base.ClickActionListener;

import com.jaltevo.fendano.tuya.R;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class FiltrateGroup extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;

    public BaseFilterView showingFilter;

    public boolean isShow;

    private final View backdrop;

    private final Animation slideIn, slideOut, fadeIn, fadeOut;

    public FiltrateGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View view = new View(getContext());
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.bg_translate_in);
        Intrinsics.checkNotNullExpressionValue(loadAnimation, "loadAnimation(context, R.anim.bg_translate_in)");
        Animation loadAnimation2 = AnimationUtils.loadAnimation(context, R.anim.bg_translate_out);
        Intrinsics.checkNotNullExpressionValue(loadAnimation2, "loadAnimation(context, R.anim.bg_translate_out)");
        Animation loadAnimation3 = AnimationUtils.loadAnimation(context, R.anim.bg_alpha_in);
        Intrinsics.checkNotNullExpressionValue(loadAnimation3, "loadAnimation(context, R.anim.bg_alpha_in)");
        Animation loadAnimation4 = AnimationUtils.loadAnimation(context, R.anim.bg_alpha_out);
        Intrinsics.checkNotNullExpressionValue(loadAnimation4, "loadAnimation(context, R.anim.bg_alpha_out)");
        // Neither slide holds its transform outside its own run, so the panel rests at its
        // laid-out position.
        loadAnimation.setFillAfter(false);
        loadAnimation2.setFillBefore(false);
        loadAnimation3.setFillAfter(false);
        loadAnimation4.setFillBefore(false);
        // Only the slide-out listener hides the group when it ends; the slide-in end does nothing.
        loadAnimation.setAnimationListener(new VisibilityAnimationListener(false));
        loadAnimation2.setAnimationListener(new VisibilityAnimationListener(true));
        view.setBackgroundColor(-16777216);
        // At alpha 0.6 the content behind the group stays partly visible through the backdrop.
        view.setAlpha(0.6f);
        view.setOnClickListener(new ClickActionListener(this, 18));
        // Index 0 puts the backdrop below children added later, such as those from XML inflation,
        // and -1 by -1 makes it fill the group.
        addView(view, 0, new FiltrateGroup.LayoutParams(-1, -1));
        backdrop = view;
        slideIn = loadAnimation;
        slideOut = loadAnimation2;
        fadeIn = loadAnimation3;
        fadeOut = loadAnimation4;
    }

    public final BaseFilterView getShowingFilter() {
        return this.showingFilter;
    }

    public final void setDataSelectListener(BaseFilterView.DataSelectListener dataSelectListener) {
        Intrinsics.checkNotNullParameter(dataSelectListener, "listener");
        // Only direct children that are BaseFilterView get the listener; the backdrop and other
        // views are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BaseFilterView) {
                ((BaseFilterView) getChildAt(i)).setDataSelectListener(dataSelectListener);
            }
        }
    }

    /**
     * Showing slides the showing filter in over the fading-in backdrop; hiding slides it out, and
     * the end of that slide closes the group.
     */
    public final void setShow(boolean show) {
        // Repeated calls with the same state do nothing, which also turns the listener's own
        // setShow(false) into a no-op.
        if (show == isShow) {
            return;
        }
        isShow = show;
        if (show) {
            setVisibility(View.VISIBLE);
            backdrop.startAnimation(fadeIn);
            if (showingFilter != null) {
                showingFilter.startAnimation(slideIn);
            }
        } else {
            backdrop.startAnimation(fadeOut);
            if (showingFilter != null) {
                showingFilter.startAnimation(slideOut);
            } else {
                // With no panel, no slide-out end will come, so the group hides at once rather
                // than after the fade.
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only records the panel to animate; it does not add the view or start any animation.
     */
    public final void setShowingFilter(BaseFilterView baseFilterView) {
        this.showingFilter = baseFilterView;
    }

    public final class VisibilityAnimationListener implements Animation.AnimationListener {
        public final boolean hideOnEnd;

        public VisibilityAnimationListener(boolean hideOnEnd) {
            this.hideOnEnd = hideOnEnd;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (this.hideOnEnd) {
                // isShow is normally false already here, so this returns at the guard.
                FiltrateGroup.this.setShow(false);
                // Cleared after every hide, so the next show needs setShowingFilter again to
                // animate a panel.
                FiltrateGroup.this.setShowingFilter((BaseFilterView) null);
                FiltrateGroup.this.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}

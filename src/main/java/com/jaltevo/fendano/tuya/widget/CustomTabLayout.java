/*
 * Tab layout that skips its own drawing while it has no child views and otherwise draws as a
 * normal TabLayout.
 */
package com.jaltevo.fendano.tuya.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class CustomTabLayout extends TabLayout {

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // With zero children the base onDraw is not called; once a child is added, drawing
        // resumes.
        if (this.getChildCount() > 0) {
            super.onDraw(canvas);
        }

    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}

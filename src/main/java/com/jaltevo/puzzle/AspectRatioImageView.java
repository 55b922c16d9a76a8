/*
 * An ImageView whose measured height always follows from the width the parent offers, divided by a
 * settable ratio. Both sizes are passed to the superclass as exact values.
 */
package com.jaltevo.puzzle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// 自定义 ImageView
public class AspectRatioImageView extends AppCompatImageView {

    public float aspectRatio = 1.0f; // 默认为 1.0

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算基于纵横比的尺寸
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 600 with ratio 1.5 gives height 400. The cast drops any fraction.
        int height = (int) (width / aspectRatio);

        // 以精确尺寸交给父类测量
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Remeasuring is needed because the height depends on the ratio.
        requestLayout(); // 重新测量并布局
    }
}

/*
 * Text view that adds no behavior to AppCompatTextView; its two-argument constructor lets it be
 * inflated from XML layouts.
 */
package com.jaltevo.fendano.tuya.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {
    public MyTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

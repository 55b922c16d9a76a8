/*
 * Image view that clips everything it draws to a rounded rectangle the size of the view. Each
 * onDraw rebuilds the shared clip path for the current width and height before the normal image
 * drawing runs.
 */
package com.jaltevo.fendano.tuya.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectCornerImageView extends AppCompatImageView {
   /**
    * Corner radius in pixels for both axes. It is read on every draw, so a change shows after the
    * next invalidate.
    */
   public float cornerRadius = 30.0F;
   public Path clipPath = new Path();

   public RoundRectCornerImageView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public void onDraw(Canvas canvas) {
      RectF rect = new RectF(
              0.0F, 0.0F,
              (float)this.getWidth(), (float)this.getHeight()
      );
      Path path = this.clipPath;
      float radius = cornerRadius;
      // Rebuild the clip for the current size instead of adding to the old one.
      path.reset();
      path.addRoundRect(rect, radius, radius, Path.Direction.CW);
      // The clip must be set before super.onDraw so that the image is drawn inside it.
      canvas.clipPath(this.clipPath);
      super.onDraw(canvas);
   }
}

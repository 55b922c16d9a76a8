/*
 * Hosts a freehand drawing surface with two buttons that switch it between pen and eraser. Touch
 * events on PaintView build a smoothed Path, which is stroked onto an offscreen bitmap the size of
 * the display, using the paint for the current mode. onDraw then copies that bitmap onto the view.
 * The mode is a plain int shared between the activity's penMode and eraserMode fields and the
 * view's currentMode, so all three must use the same values.
 */
package com.jaltevo.fendano.tuya.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class PaintTestActivity extends AppCompatActivity {
    /**
     * Mode values compared against PaintView.currentMode; each button copies one of them into it.
     */
    public int penMode = 1;
    public int eraserMode = 2;
    /**
     * Set by the PaintView constructor and used to size its bitmap.
     */
    public int screenWidth;
    public int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout localLinearLayout = new LinearLayout(this);
        // 1 is vertical and -2 is WRAP_CONTENT, so both buttons stack above the drawing view at
        // their natural size.
        localLinearLayout.setOrientation(1);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        Button penButton = new Button(this);
        penButton.setText("画笔");
        localLinearLayout.addView(penButton, localLayoutParams);
        Button eraserButton = new Button(this);
        eraserButton.setText("橡皮");
        localLinearLayout.addView(eraserButton, localLayoutParams);
        // Final so the click listeners below can switch its mode.
        final PaintView paintView = new PaintView(this);
        localLinearLayout.addView(paintView);
        setContentView(localLinearLayout);

        penButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paintView.currentMode = penMode;
            }
        });
        eraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paintView.currentMode = eraserMode;
            }
        });
    }

    public class PaintView extends View {
        /**
         * Starts at 1, matching penMode, so drawing begins in pen mode.
         */
        public int currentMode = 1;
        public Paint penPaint;
        public Paint eraserPaint;
        public Path path;
        /**
         * Draws into bitmap, so finished strokes stay there between frames instead of being
         * replayed from a history.
         */
        public Canvas canvas;
        public float lastX;
        public float lastY;
        public Bitmap bitmap;

        public PaintView(Context context) {
            super(context);
            setFocusable(true);
            DisplayMetrics dm = new DisplayMetrics();
            dm = getResources().getDisplayMetrics();
            int localDisplayWidth = dm.widthPixels;
            int localDisplayHeight = dm.heightPixels;
            screenWidth = localDisplayWidth;
            screenHeight = localDisplayHeight;
            penPaint = new Paint();
            penPaint.setAntiAlias(true);
            penPaint.setStyle(Paint.Style.STROKE);
            penPaint.setStrokeCap(Paint.Cap.ROUND);
            penPaint.setStrokeJoin(Paint.Join.ROUND);
            penPaint.setColor(Color.BLACK);
            penPaint.setStrokeWidth(10);
            // A fully transparent DST_IN stroke clears what it covers
            eraserPaint = new Paint();
            eraserPaint.setAlpha(0);
            eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            eraserPaint.setAntiAlias(true);
            eraserPaint.setDither(true);
            eraserPaint.setStyle(Paint.Style.STROKE);
            eraserPaint.setStrokeJoin(Paint.Join.ROUND);
            eraserPaint.setStrokeWidth(30);
            path = new Path();
            // The bitmap is sized to the full display rather than to the view, and touch
            // coordinates are used on it unchanged.
            bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }

        @Override
        public boolean onTouchEvent(MotionEvent paramMotionEvent) {
            float x = paramMotionEvent.getX();
            float y = paramMotionEvent.getY();
            switch (paramMotionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts a new path, since earlier strokes are already in the
                    // bitmap.
                    path.reset();
                    path.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    if (currentMode == penMode) {
                        canvas.drawPath(path, penPaint);
                    }
                    if (currentMode == eraserMode) {
                        canvas.drawPath(path, eraserPaint);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves of under 4 px on both axes are ignored, which thins out points and
                    // keeps lastX/lastY at the last accepted point.
                    if ((Math.abs(x - lastX) >= 4.0f) || (Math.abs(y - lastY) >= 4.0f)) {
                        // Curves with the previous point as control and the midpoint as end: from
                        // (10,10) to (20,14), the control is (10,10) and the end is (15,12). The
                        // whole path so far is stroked again each time.
                        path.quadTo(lastX, lastY, (x + lastX) / 2.0f, (y + lastY) / 2.0f);
                        lastX = x;
                        lastY = y;
                        if (currentMode == penMode) {
                            canvas.drawPath(path, penPaint);
                        }
                        if (currentMode == eraserMode) {
                            canvas.drawPath(path, eraserPaint);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Ends the path at the last accepted point, which can trail the real lift-off
                    // position by up to 4 px.
                    path.lineTo(lastX, lastY);
                    if (currentMode == penMode) {
                        canvas.drawPath(path, penPaint);
                    }
                    if (currentMode == eraserMode) {
                        canvas.drawPath(path, eraserPaint);
                    }
                    break;
                // Other actions return early without invalidating.
                default:
                    return true;
            }
            // Triggers onDraw so the updated bitmap is shown.
            invalidate();
            return true;
        }

        @Override
        public void onDraw(Canvas paramCanvas) {
            if (bitmap != null) {
                // penPaint's colour does not tint the bitmap, and its full alpha copies it
                // opaquely; erased pixels are transparent and show what lies behind the view.
                paramCanvas.drawBitmap(this.bitmap, 0.0f, 0.0f, penPaint);
            }
            super.onDraw(paramCanvas);
        }
    }
}

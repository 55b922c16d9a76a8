/*
 * Shows the bitmap left in MagicDrawActivity.lastBitmap in a crop view with free, square and
 * circle buttons, and hands the result back through the static croppedBitmap rather than through
 * the result intent. onCreate clears croppedBitmap first, so a crop from an earlier visit is not
 * left there. It then simulates a tap on the free-crop button, so a crop shape is set before the
 * user touches anything.
 */
package com.jaltevo.fendano.tuya.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.jaltevo.fendano.tuya.R;

import app.base.ActionClickListener;
import app.base.BaseActivity;
import app.base.ClickActionListener;
import app.base.SwitchClickListener;
import app.listeners.ActivityClickHandler;
import app.listeners.SecondaryClickHandler;

/**
 * Crops MagicDrawActivity.lastBitmap freely, to a square or to a circle. Confirm leaves the crop
 * in croppedBitmap and returns RESULT_OK.
 */
public class CircleCropActivity extends BaseActivity {
    // 裁剪结果，由调用方在 onActivityResult 中读取
    public static Bitmap croppedBitmap;

    public CropImageView cropImageView;
    public TextView otherButton;
    public TextView squareButton;
    public TextView circleButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_crop);
        cropImageView = findViewById(R.id.cropImageView);
        otherButton = findViewById(R.id.otherButton);
        squareButton = findViewById(R.id.squareButton);
        circleButton = findViewById(R.id.circleButton);
        croppedBitmap = null;
        // With no source bitmap the crop view stays empty.
        if (MagicDrawActivity.lastBitmap != null) {
            cropImageView.setImageBitmap(MagicDrawActivity.lastBitmap);
        }
        findViewById(R.id.ivBack).setOnClickListener(new ActivityClickHandler(this, 4));
        findViewById(R.id.tvConfirm).setOnClickListener(new SecondaryClickHandler(this, 4));
        otherButton.setOnClickListener(new SwitchClickListener(this, 2));
        squareButton.setOnClickListener(new ActionClickListener(this, 3));
        circleButton.setOnClickListener(new ClickActionListener(this, 4));
        // 默认自由裁剪
        otherButton.performClick();
    }
}

/*
 * Lets the user pick a sand from a grid of cells and opens the drawing screen for it. onCreate
 * gives each cell, the back button, "more" and the panel a listener instance with an int argument,
 * and hides the lava lock once the GET_LAVA preference is true. selectSand records the pick in the
 * static currentIndex and starts a drawing activity with the index as "position".
 * setPanelVisibility lets other code show or hide the panel.
 */
package com.jaltevo.fendano.tuya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.simulate.SandBoxActivity;

import app.base.BaseActivity;
import app.fendano.callbacks.SandClickListener;
import app.fendano.callbacks.SelectSandClickListener;
import app.fendano.callbacks.SelectSandClickListener2;
import app.fendano.callbacks.SelectSandOption2Listener;
import app.fendano.callbacks.SelectSandOption3Listener;
import app.fendano.callbacks.SelectSandOption4Listener;
import app.fendano.callbacks.SelectSandOptionListener;
import app.fendano.callbacks.SelectSandPopupListener;
import app.fendano.callbacks.UnlockSandClickListener;

/**
 * The older sand picker: one cell per sand; lava sand (9) is unlocked by a reward video.
 */
public class SelectSandActivity extends BaseActivity {
    /** The sand picked last. */
    public static int currentIndex = 0;
    public TTAdNative adNative;
    public String codeId = "REWARD_AD_SLOT_ID";
    public TTRewardVideoAd rewardVideoAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sand);
        // The same listener classes repeat for sand_1 to sand_7 and for sand_9 to sand_15; their
        // second argument, 1 or 0, tells the two instances apart.
        findViewById(R.id.back).setOnClickListener(new SelectSandClickListener2(this, 0));
        findViewById(R.id.sand_0).setOnClickListener(new SelectSandClickListener2(this, 1));
        findViewById(R.id.sand_1).setOnClickListener(new UnlockSandClickListener(this, 1));
        findViewById(R.id.sand_2).setOnClickListener(new SelectSandOptionListener(this, 1));
        findViewById(R.id.sand_3).setOnClickListener(new SelectSandOption2Listener(this, 1));
        findViewById(R.id.sand_4).setOnClickListener(new SelectSandOption3Listener(this, 1));
        findViewById(R.id.sand_5).setOnClickListener(new SelectSandOption4Listener(this, 1));
        findViewById(R.id.sand_6).setOnClickListener(new SandClickListener(this, 1));
        findViewById(R.id.sand_7).setOnClickListener(new SelectSandClickListener(this, 1));
        findViewById(R.id.sand_9).setOnClickListener(new UnlockSandClickListener(this, 0));
        findViewById(R.id.sand_10).setOnClickListener(new SelectSandOptionListener(this, 0));
        findViewById(R.id.sand_11).setOnClickListener(new SelectSandOption2Listener(this, 0));
        findViewById(R.id.sand_12).setOnClickListener(new SelectSandOption3Listener(this, 0));
        findViewById(R.id.sand_13).setOnClickListener(new SelectSandOption4Listener(this, 0));
        findViewById(R.id.sand_14).setOnClickListener(new SandClickListener(this, 0));
        findViewById(R.id.sand_15).setOnClickListener(new SelectSandClickListener(this, 0));
        findViewById(R.id.more).setOnClickListener(new SelectSandPopupListener(this, 0));
        findViewById(R.id.panel).setOnClickListener(new SelectSandPopupListener(this, 1));
        // GET_LAVA defaults to false, so the lock icon stays until that preference is stored as
        // true.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("GET_LAVA", false)) {
            findViewById(R.id.ivLockLava).setVisibility(View.GONE);
        }
    }

    /** Opens the drawing screen for the sand: 101 the white board, 999 the sandbox, any other the sand canvas. */
    public void selectSand(int index) {
        // The index is static, so it outlives this screen and the last pick wins for any reader.
        currentIndex = index;
        // For example, index 3 is neither 101 nor 999, so it opens DrawOnSandActivity with
        // "position" 3.
        Class<?> screen = index == 101 ? MagicDrawActivity.class : index == 999 ? SandBoxActivity.class : DrawOnSandActivity.class;
        Intent intent = new Intent(this, screen);
        intent.putExtra("position", index);
        startActivity(intent);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setPanelVisibility(int visibility) {
        findViewById(R.id.panel).setVisibility(visibility);
    }
}

/*
 * Shows the home screen of the one-draw game. onCreate inflates the layout, binds its views into a
 * binding object, records in the default shared preferences that the game has been opened, and
 * hooks click listeners onto the start, rank and back views. onResume then refreshes the avatar
 * and name from the application's current user, and the level label from a stored level number.
 * Because that refresh runs on every resume, the screen picks up changes made while it was hidden.
 */
package com.jaltevo.onedraw;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBindings;

import app.binding.ActivityOneDrawHomeBinding;
import app.listeners.ActionClickListener;
import app.listeners.ClickRouter;
import app.listeners.ViewClickListener;
import app.util2.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;


@StabilityInferred(parameters = 0)
public final class OneDrawHomeActivity extends AppCompatActivity {
    public static final int $stable = 0;

    /**
     * Holds the bound views. It stays null until onCreate has finished binding, and onResume
     * relies on it being set because the lifecycle always runs onCreate first.
     */
    public ActivityOneDrawHomeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Styles the status bar for this window before the layout is inflated and set as content.
        StatusBarUtil.applyStatusBarStyle(this, this, window, true, R.color.common_bg);
        // Inflated without a parent and without attaching, so the root view can be handed to the
        // binding and to setContentView below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_one_draw_home, null, false);
        ActivityOneDrawHomeBinding inflate = null;
        int missingId;
        // Look up every view of the layout; missingId keeps the id of the first one not found
        bind:
        {
            missingId = R.id.btnMy;
            TextView btnMy = ViewBindings.findChildViewById(rootView, missingId);
            if (btnMy == null) {
                break bind;
            }
            missingId = R.id.btnRank;
            TextView btnRank = ViewBindings.findChildViewById(rootView, missingId);
            if (btnRank == null) {
                break bind;
            }
            missingId = R.id.btnStart;
            TextView btnStart = ViewBindings.findChildViewById(rootView, missingId);
            if (btnStart == null) {
                break bind;
            }
            missingId = R.id.imageViewBack;
            ImageView imageViewBack = ViewBindings.findChildViewById(rootView, missingId);
            if (imageViewBack == null) {
                break bind;
            }
            missingId = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, missingId);
            if (ivAvatar == null) {
                break bind;
            }
            missingId = R.id.topbar;
            Toolbar topbar = ViewBindings.findChildViewById(rootView, missingId);
            if (topbar == null) {
                break bind;
            }
            missingId = R.id.tvLevelName;
            TextView tvLevelName = ViewBindings.findChildViewById(rootView, missingId);
            if (tvLevelName == null) {
                break bind;
            }
            missingId = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, missingId);
            if (tvName == null) {
                break bind;
            }
            inflate = new ActivityOneDrawHomeBinding((FrameLayout) rootView, btnMy, btnRank, btnStart,
                    imageViewBack, ivAvatar, topbar, tvLevelName, tvName);
        }
        // inflate stays null only when a break left the labelled block early. The message then
        // names the resource of the view that failed, for example the tvName id if only that
        // lookup returned null.
        if (inflate == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        this.binding = inflate;
        setContentView(rootView);
        // Marks in the default preferences that this screen has been opened. The flag is written
        // again, as true, every time the activity is created.
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(this).edit();
        pref.putBoolean("PLAYED_ONE_DRAW", true).apply();
        // Each listener object gets this activity and a number. What happens on a click is decided
        // inside those listener classes.
        this.binding.btnStart.setOnClickListener(new ClickRouter(this, 2));
        this.binding.btnRank.setOnClickListener(new ViewClickListener(this, 2));
        this.binding.imageViewBack.setOnClickListener(new ActionClickListener(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no current user, the avatar and name views keep whatever they showed before, and
        // only the level label below is updated.
        if (TuyaApplication.currentUser != null) {
            // Loads the avatar URL with a default image shown while loading and applies rounded
            // corners of radius 200.
            RequestBuilder<?> request = Glide.with(this)
                    .load(TuyaApplication.currentUser.getAvatarUrl())
                    .placeholder(R.mipmap.ic_default_image_circle)
                    .transform(new RoundedCorners(200));
            request.into(this.binding.ivAvatar);
            TextView nickNameView = this.binding.tvName;
            String nickName = TuyaApplication.currentUser.getNickName();
            // A null nickname is replaced by a fixed fallback text, so the name view never shows
            // an empty value from a missing name.
            if (nickName == null) {
                nickName = "游客";
            }
            nickNameView.setText(nickName);
        }
        // The level defaults to 1 when nothing is stored under this key. A stored 3 yields the
        // label 第3关.
        int level = PreferenceManager.getDefaultSharedPreferences(this).getInt("KEY_ONE_DRAW_LEVEL", 1);
        this.binding.tvLevelName.setText("第" + level + "关");
    }
}

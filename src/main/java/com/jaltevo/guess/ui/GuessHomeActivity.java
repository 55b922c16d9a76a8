/*
 * Home screen of the guessing game. It binds its layout by hand, starts a model download into the
 * cache directory when none is there yet, and hands each button to a shared click handler.
 * Download progress arrives through the DownloadViewModel's progress LiveData and drives a
 * progress bar inside a loading overlay. Hint credits live in default SharedPreferences under
 * left_hint_num, and both an ad reward and a share event add two to them. onResume refreshes the
 * avatar, nickname and level title each time the screen returns, and onDestroy releases the reward
 * ad manager.
 */
package com.jaltevo.guess.ui;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.ads.RewardAdCallback;
import app.ads.RewardAdManager;
import app.base.ActionClickListener2;
import app.base.ClickActionListener;
import app.binding.GuessHomeBinding;
import bus.EventBus2;
import app.levels.LevelTable;
import app.listeners.ClickRouter;
import app.listeners.DownloadViewModel;
import app.listeners.HomeClickListener;
import app.listeners.ViewClickListener;
import app.util2.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Acts as its own RewardAdCallback, so the ad manager created in onCreate reports load failures
 * and rewards back to this activity.
 */
public final class GuessHomeActivity extends AppCompatActivity implements RewardAdCallback {

    /**
     * Set in onCreate only after every required view is found. onResume and the observers read it,
     * so they depend on onCreate having completed.
     */
    public GuessHomeBinding binding;
    public DownloadViewModel viewModel;
    public RewardAdManager rewardAdManager;

    @Override
    public void onRewardArrived() {
        // Records the reward time as a millisecond string under KEY_LAST_SHOW_AD_TIME. It then
        // raises the hint count and announces the reward in a confirm popup.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferences.edit().putString("KEY_LAST_SHOW_AD_TIME", String.valueOf(System.currentTimeMillis())).apply();
        //可修改奖励次数
        int leftTimes = PreferenceManager.getDefaultSharedPreferences(this).getInt("left_hint_num",0);
        // A missing key reads as zero, so the first reward stores 2 and a stored 3 becomes 5.
        leftTimes += 2;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("left_hint_num",leftTimes).apply();

        PopupInfo config = new PopupInfo();
        config.autoDismiss = (true);
        // Caps the popup at 70% of screen height, for example 2000 * 70 / 100 = 1400 pixels.
        // Multiplying first matters in integer arithmetic, because 70 / 100 alone would be 0.
        config.maxHeight = XPopupUtils.getScreenHeight(this) * 70 / 100;
        com.lxj.xpopup.interfaces.OnConfirmListener onConfirm = null;
        ConfirmPopupView popupView = new ConfirmPopupView(this, 0);
        popupView.title = "恭喜你";
        popupView.content = "获得2次提示机会";
        popupView.hint = null;
        popupView.cancelText = null;
        popupView.confirmText = null;
        popupView.cancelListener = null;
        popupView.confirmListener = onConfirm;
        popupView.isHideCancel = false;
        popupView.popupInfo = config;
        popupView.show();
    }

    @Override
    public void onLoadFailed() {
       // Only a toast is shown here; the hint count stays unchanged when the ad fails to load.
       Toast.makeText(this,R.string.loading_failture_friendly,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.applyStatusBarStyle(this, this, getWindow(), true, R.color.common_bg);

        // Inflated without a parent so that it can become the content view below.
        View root = getLayoutInflater().inflate(R.layout.activity_guess_home, null, false);
        // id of the view being looked up, reported if it is missing from the layout
        int missingId = R.id.btnAd;
        // The labelled block lets each failed lookup jump past the binding straight to the
        // exception at the end, carrying the ID last stored in missingId. Because the views are
        // checked in this fixed order, the first missing one is the one reported.
        missingView:
        {
            TextView adButton = (TextView) ViewBindings.findChildViewById(root, R.id.btnAd);
            if (adButton == null) break missingView;
            missingId = R.id.btnMy;
            TextView myButton = (TextView) ViewBindings.findChildViewById(root, R.id.btnMy);
            if (myButton == null) break missingView;
            missingId = R.id.btnRank;
            TextView rankButton = (TextView) ViewBindings.findChildViewById(root, R.id.btnRank);
            if (rankButton == null) break missingView;
            missingId = R.id.btnStart;
            TextView startButton = (TextView) ViewBindings.findChildViewById(root, R.id.btnStart);
            if (startButton == null) break missingView;
            missingId = R.id.imageViewBack;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(root, R.id.imageViewBack);
            if (backImage == null) break missingView;
            missingId = R.id.ivAvatar;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(root, R.id.ivAvatar);
            if (avatarImage == null) break missingView;
            missingId = R.id.loading_container;
            ConstraintLayout loadingLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.loading_container);
            if (loadingLayout == null) break missingView;
            missingId = R.id.pbLoad;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.pbLoad);
            if (progressBar == null) break missingView;
            missingId = R.id.topbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.topbar);
            if (toolbar == null) break missingView;
            missingId = R.id.tvLevelName;
            TextView levelText = (TextView) ViewBindings.findChildViewById(root, R.id.tvLevelName);
            if (levelText == null) break missingView;
            missingId = R.id.tvName;
            TextView nameText = (TextView) ViewBindings.findChildViewById(root, R.id.tvName);
            if (nameText == null) break missingView;

            // Created only after all eleven lookups succeed. The root is cast to FrameLayout, so
            // the layout's top view must be one.
            binding = new GuessHomeBinding((FrameLayout) root, adButton, myButton, rankButton, startButton, backImage,
                    avatarImage, loadingLayout, progressBar, toolbar, levelText, nameText);
            setContentView(root);

            // The activity is passed both as the context and as the callback that receives load
            // and reward events.
            rewardAdManager = new RewardAdManager("YOUR_REWARD_AD_ID", this, this);

            // Scoped to this activity, so the ViewModel and its download outlive configuration
            // changes.
            viewModel = new ViewModelProvider(this).get(DownloadViewModel.class);

            File dir = getCacheDir();
            File modelFile = new File(new File(dir, "model").getAbsolutePath());
            // The cached model file marks a finished download. When it exists, the overlay is
            // hidden and no download starts.
            if (modelFile.exists()) {
                binding.loadingContainer.setVisibility(View.GONE);
            } else {
                binding.loadingContainer.setVisibility(View.VISIBLE);
                // Registered before the download starts so that early progress values reach the
                // bar. It stays active only while this activity's lifecycle allows.
                viewModel.progress.observe(this, new FunctionObserver<>(new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer progress) {
                        binding.pbLoad.setProgress(progress);

                        // The overlay hides on exactly 100, or on -1 when the download failed.
                        if (progress == 100 || progress < 0) {
                            binding.loadingContainer.setVisibility(View.GONE);
                        }
                        // A negative value also shows the same failure toast that onLoadFailed
                        // uses. A value such as 99 updates the bar but leaves the overlay showing.
                        if (progress < 0) {
                            Toast.makeText(GuessHomeActivity.this, R.string.loading_failture_friendly, Toast.LENGTH_SHORT).show();
                        }

                        return Unit.INSTANCE;
                    }
                }));
                // The source is the fendano.cdnUrl system property, or a fallback base, with
                // /model appended. The target path matches the file checked above.
                viewModel.downloadFile(System.getProperty("fendano.cdnUrl", "https://cdn.example") + "/model",getCacheDir()+"/model");
            }

            // Each button gets a handler built from this activity and a numeric code where the
            // handler takes one. btnMy instead shares the single HomeClickListener instance.
            binding.btnStart.setOnClickListener(new ClickActionListener(this ,2));

            binding.btnMy.setOnClickListener(HomeClickListener.INSTANCE);

            binding.btnRank.setOnClickListener(new ActionClickListener2(this, 2));

            binding.btnAd.setOnClickListener(new ClickRouter(this, 1));

            binding.imageViewBack.setOnClickListener(new ViewClickListener(this, 1));

            View btnAd = binding.btnAd;
            // The ad button shows only when KEY_SHOW_SAND holds exactly 1; a missing key reads as
            // 0 and hides it.
            btnAd.setVisibility(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("KEY_SHOW_SAND",0) == 1 ? View.VISIBLE : View.GONE);

            // Share results arrive on the CommentEventBus channel keyed EVENT_WX_SHARE, observed
            // under this activity's lifecycle.
            LiveData wxShareEvent = EventBus2.EventBusChannels.CommentEventBus.channel("EVENT_WX_SHARE");
            wxShareEvent.observe(this, new FunctionObserver(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean result) {

                    // The Boolean value is ignored: every event adds two hints, as onRewardArrived
                    // does, and sets KEY_WX_SHARE to true.
                    int leftTimes = PreferenceManager.getDefaultSharedPreferences(GuessHomeActivity.this).getInt("left_hint_num",0);
                    leftTimes += 2;
                    PreferenceManager.getDefaultSharedPreferences(GuessHomeActivity.this).edit().putInt("left_hint_num",leftTimes).apply();

                    PreferenceManager.getDefaultSharedPreferences(GuessHomeActivity.this).edit().putBoolean("KEY_WX_SHARE",true).apply();

                    Toast.makeText(GuessHomeActivity.this, "已获得2次提示机会", Toast.LENGTH_SHORT).show();

                    return Unit.INSTANCE;
                }
            }));
            // Returning here skips the throw below, which runs only when a break has left the
            // block.
            return;
        }
        // getResourceName turns the ID into its full resource name, so the message names the view
        // that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // currentUser is a static on the application class. When it is null, the avatar and name
        // are left as they are.
        if (TuyaApplication.currentUser != null) {
            // The placeholder shows until the image loads, and RoundedCorners(200) rounds each
            // corner with a 200-pixel radius.
            Glide.with(this).load(TuyaApplication.currentUser.getAvatarUrl()).placeholder(R.mipmap.ic_default_image_circle).transform(new RoundedCorners(200)).into(binding.ivAvatar);
            binding.tvName.setText(TuyaApplication.currentUser.getNickName());
        }

        // The level defaults to 1 when none is saved; level 3 with title T, for example, shows
        // "lv3: T".
        int level = PreferenceManager.getDefaultSharedPreferences(this).getInt("level",1);
        String title = LevelTable.titleByLevel.get(level);
        binding.tvLevelName.setText("lv" + level + ": " + title);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the ad manager that onCreate created.
        rewardAdManager.destroy2();
    }
}

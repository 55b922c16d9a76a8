package com.jaltevo.fendano.tuya.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppOption;
import com.jaltevo.fendano.tuya.bean.Exchange;
import com.jaltevo.fendano.tuya.presenter.CommonPresenter;
import com.jaltevo.fendano.tuya.presenter.ExchangePresenter;
import com.jaltevo.fendano.tuya.widget.NoScrollViewPager;
import com.jaltevo.mvp.bean.EmptyBean;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.mvp.AppOptionsView;
import app.mvp.ExchangeView;
import app.ui2.FragmentListPagerAdapter;
import app.works.GuessFragment;
import app.works.ProfileFragment;
import app.works.SandSelectFragment;
import app.works.TutorialWallFragment;
import bus.EventBus2;
import kotlin.Unit;

/**
 * The home screen: four bottom tabs (wall, sands, games, mine). It loads the app options into the
 * prefs the other screens read, offers the upgrade when the server has a newer version, and polls
 * the unread feedback count for the "mine" badge.
 */
public class MainActivity extends BaseActivity implements AppOptionsView, ExchangeView {
    // 未读消息轮询间隔
    public static final long UNREAD_POLL_MS = 60_000L;

    public final List<Fragment> fragments = new ArrayList<>();
    public final String[] tabTitles = new String[]{"涂鸦墙", "沙画", "游戏", "我的"};
    public NoScrollViewPager viewPager;
    public TabLayout tabLayout;
    public final CommonPresenter commonPresenter = new CommonPresenter();
    public final ExchangePresenter exchangePresenter = new ExchangePresenter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable unreadPoll = new Runnable() {
        @Override
        public void run() {
            exchangePresenter.loadBalance();
            handler.postDelayed(this, UNREAD_POLL_MS);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        fragments.add(new TutorialWallFragment());
        fragments.add(new SandSelectFragment());
        fragments.add(new GuessFragment());
        fragments.add(new ProfileFragment());
        // Every tab is created at once, so the profile loads the user for the other tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, null, 4));

        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        commonPresenter.attachView(this);
        exchangePresenter.attachView(this);
        commonPresenter.loadOptions(msg -> Unit.INSTANCE);
    }

    /** Shows page position and calls the page hook of its fragment. */
    public void selectPage(int position) {
        viewPager.setCurrentItem(position, false);
        ((BaseFragment) fragments.get(position)).onStateChanged(position, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(unreadPoll);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(unreadPoll);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(unreadPoll);
        super.onDestroy();
    }

    /** Stores the options (as the splash did before the tabs read them), then offers the upgrade. */
    @Override
    public void showAppOptions(List<? extends AppOption> options) {
        if (options == null) {
            return;
        }
        saveOptions(this, options);
        checkUpgrade();
    }

    /**
     * Stores the options the app reads: KEY_SHOW_SAND, KEY_SHOW_VIDEO and KEY_VERSION as ints,
     * APP_DOWNLOAD_URL and UPGRADE_DESC as strings.
     */
    public static void saveOptions(Context context, List<? extends AppOption> options) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (AppOption option : options) {
            String key = option.getOptionKey();
            String value = option.getOptionValue();
            if (key == null || value == null) {
                continue;
            }
            switch (key) {
                case "KEY_SHOW_SAND":
                case "KEY_SHOW_VIDEO":
                case "KEY_VERSION":
                    editor.putInt(key, Integer.parseInt(value.trim()));
                    break;
                case "APP_DOWNLOAD_URL":
                case "UPGRADE_DESC":
                    editor.putString(key, value);
                    break;
            }
        }
        editor.apply();
    }

    /** A server version newer than the app's, and not the one the user chose to ignore, offers the upgrade. */
    public void checkUpgrade() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int serverVersion = prefs.getInt("KEY_VERSION", -1);
        long appVersion;
        try {
            appVersion = PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (serverVersion > appVersion && serverVersion != prefs.getInt("IGNORE_VERSION_NO", -1)) {
            showUpgradeDialog(false);
        }
    }

    /** The unread feedback count: kept on TuyaApplication and posted for the profile badge. */
    @Override
    public void showCount(Integer count) {
        TuyaApplication.launchCount = count == null ? 0 : count;
        EventBus2.EventBusChannels.CommentEventBus.channel("EVENT_UNREAD_MSG_CHANGE").postValue(TuyaApplication.launchCount);
    }

    @Override
    public void showExchanges(boolean refresh, List<Exchange> list, Integer total, Integer amount) {
    }

    @Override
    public void onExchangeResult(EmptyBean bean) {
    }
}

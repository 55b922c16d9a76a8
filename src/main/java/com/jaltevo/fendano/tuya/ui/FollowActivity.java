/*
 * Runs a two-page follow screen. start() stores the requested tab in a static field and launches
 * the activity. onCreate then builds a pager of two FollowFragment pages and a matching tab strip,
 * and selects the stored tab. Pager swipes update the tab strip through
 * TabLayoutOnPageChangeListener. Tab selections go to FollowTabListener, which is registered
 * before any tab exists, so it also sees the initial selection.
 */
package com.jaltevo.fendano.tuya.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltevo.fendano.tuya.R;

import java.util.ArrayList;
import java.util.List;

import app.base.ActionClickListener2;
import app.base.BaseActivity;
import app.binding.TabPagerBinding;
import app.fendano.callbacks.FollowTabListener;
import app.ui2.FragmentListPagerAdapter;
import app.works.FollowFragment;

/**
 * Two tabs over FollowFragment: the users followed (0) and the followers (1).
 */
public class FollowActivity extends BaseActivity {
    // The tab start() asked for.
    public static int startTab = 0;

    public TabPagerBinding binding;
    public final List<FollowFragment> fragments = new ArrayList<>();

    /**
     * The field is static, so it stays set across launches; a recreated activity reads whatever
     * the last start() call stored.
     */
    public static void start(Context context, int tab) {
        startTab = tab;
        context.startActivity(new Intent(context, FollowActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_follow, null, false);
        binding = new TabPagerBinding((ConstraintLayout) root, (ConstraintLayout) root.findViewById(R.id.topBar),
                (ConstraintLayout) root.findViewById(R.id.tabBar), root.findViewById(R.id.divider),
                (ImageView) root.findViewById(R.id.ivBack), (ImageView) root.findViewById(R.id.ivMenu),
                (TabLayout) root.findViewById(R.id.tabLayout), (TextView) root.findViewById(R.id.tvTitle),
                (ViewPager) root.findViewById(R.id.viewPager));
        setContentView(binding.getRoot());
        binding.logoView.setOnClickListener(new ActionClickListener2(this, 5));

        fragments.add(new FollowFragment(0));
        fragments.add(new FollowFragment(1));
        // Fragment i serves tab i, so the order of these two adds must match the order of the
        // titles below.
        binding.viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), new ArrayList<Fragment>(fragments), null, 4));
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));

        binding.tabLayout.addOnTabSelectedListener(new FollowTabListener(this));
        String[] titles = {"关注", "粉丝"};
        for (String title : titles) {
            TabLayout.Tab tab = binding.tabLayout.newTab().setCustomView(R.layout.view_tab);
            ((TextView) tab.getCustomView().findViewById(R.id.tvTab)).setText(title);
            // Tabs are added unselected because addTab would otherwise auto-select the first one,
            // and the later select() of tab 0 would not be reported as a new selection.
            binding.tabLayout.addTab(tab, false);
        }
        // An out-of-range startTab gives null here, which leaves no tab selected.
        TabLayout.Tab selected = binding.tabLayout.getTabAt(startTab);
        if (selected != null) {
            selected.select();
        }
    }
}

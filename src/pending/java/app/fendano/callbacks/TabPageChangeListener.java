package app.fendano.callbacks;

import com.google.android.material.tabs.TabLayout;

import app.tabs.TabLayoutPageListener;

/**
 * Selects the tab at each newly selected page position, keeping the tabs in step with the pages.
 */
public final class TabPageChangeListener extends TabLayoutPageListener {
    public TabPageChangeListener(TabLayout tabLayout) {
        super(tabLayout);
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }
}

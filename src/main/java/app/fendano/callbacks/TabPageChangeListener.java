/*
 * Forwards ViewPager page selection to the TabLayout through the library listener and adds no
 * behavior of its own.
 */
package app.fendano.callbacks;

import com.google.android.material.tabs.TabLayout;


public final class TabPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {
    public TabPageChangeListener(TabLayout tabLayout) {
        super(tabLayout);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}

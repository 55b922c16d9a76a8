/*
 * Keeps the tab strip in step with swipes: when the pager settles on a page, the tab at the same
 * index is selected. Only onPageSelected acts; the scroll callbacks are left empty.
 */
package app.works;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.binding.TabContainerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TabPageChangeListener
implements ViewPager.OnPageChangeListener {
    public final TutorialWallFragment fragment;

    @Override
    public void onPageScrolled(int n, float f, int n2) {
    }

    @Override
    public void onPageScrollStateChanged(int n) {
    }

    @Override
    public void onPageSelected(int position) {
        // binding is set in the fragment's createBinding, so a page event that arrives before it
        // throws an uninitialized property exception.
        TabContainerBinding tabContainerBinding = this.fragment.binding;
        if (tabContainerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // getTabAt returns null for an index with no tab, so a page without a matching tab leaves
        // the tabs unchanged.
        TabLayout.Tab tab = tabContainerBinding.tabLayout.getTabAt(position);
        if (tab != null) {
            // If this tab is already selected, TabLayout reports a reselect, which
            // TabSelectListener ignores. That ends the pager-to-tab-to-pager round trip here.
            tab.select();
        }
    }

    public TabPageChangeListener(TutorialWallFragment tutorialWallFragment) {
        this.fragment = tutorialWallFragment;
    }
}

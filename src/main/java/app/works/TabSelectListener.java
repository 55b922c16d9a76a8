/*
 * Reacts to tab changes in the wall fragment's tab strip. The newly selected tab's label is made
 * bold and larger and the pager jumps to the matching page, while the unselected tab's label is
 * reset. Together with TabPageChangeListener, this keeps tabs and pages in step in both
 * directions.
 */
package app.works;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jaltevo.fendano.tuya.R;

import app.binding.TabContainerBinding;
import app.util2.TextLinkUtil;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectListener
implements TabLayout.OnTabSelectedListener {
    public final TutorialWallFragment fragment;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.updateTabStyle(true, tab);
        // A null tab falls back to page 0.
        int n = tab != null ? tab.getPosition() : 0;
        TabContainerBinding tabContainerBinding = this.fragment.binding;
        if (tabContainerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // false switches the page without a scroll animation.
        tabContainerBinding.viewPager.setCurrentItem(n, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.updateTabStyle(false, tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Styles the tvTab label inside the tab's custom view. A null tab, a tab without a custom
     * view, or a missing label leaves everything as it is.
     */
    public final void updateTabStyle(boolean selected, TabLayout.Tab tab2) {
        TextView tv = null;
        View customView;
        TextView found;
        if (tab2 != null && (customView = tab2.getCustomView()) != null) {
            found = (TextView) customView.findViewById(R.id.tvTab);
        } else {
            found = null;
        }
        if (found instanceof TextView) {
            tv = found;
        }
        if (tv == null) {
            return;
        }
        // The selected state, bold weight and text size (sp18 when selected, sp14 otherwise) all
        // follow the same flag, so select and unselect are mirror images.
        tv.setSelected(selected);
        TextLinkUtil.setBold(tv, selected);
        // Raw pixels, matching the value getDimensionPixelSize returns.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getContext().getResources().getDimensionPixelSize(selected ? R.dimen.sp18 : R.dimen.sp14));
    }

    public TabSelectListener(TutorialWallFragment tutorialWallFragment) {
        this.fragment = tutorialWallFragment;
    }
}

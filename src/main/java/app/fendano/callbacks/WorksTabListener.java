/*
 * Keeps WorksManageActivity's tabs, view pager and fragments in step. Selecting a tab marks its
 * custom view selected, bolds its label, moves the pager to that position without animation and
 * notifies that position's fragment through onStateChanged. Unselecting only clears the styling.
 * Both paths go through updateTab, which reads the activity's binding and fragments list, so both
 * must be set before any tab changes.
 */
package app.fendano.callbacks;

import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import app.base.BaseFragment;
import app.binding.ViewPagerTabsBinding;
import app.util2.TextLinkUtil;
import com.google.android.material.tabs.TabLayout;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.WorksManageActivity;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class WorksTabListener implements TabLayout.OnTabSelectedListener {
    public final WorksManageActivity activity;

    public WorksTabListener(WorksManageActivity worksManageActivity) {
        this.activity = worksManageActivity;
    }

    // Styles the tab's custom view and, when selected, shows the matching page
    public static void updateTab(WorksTabListener listener, boolean selected, TabLayout.Tab tab, long time, int flags) {
        View customView = tab.getCustomView();
        // A tab without a custom view skips the styling but is still switched to when selected.
        if (customView != null) {
            customView.setSelected(selected);
            View customView2 = tab.getCustomView();
            if (customView2 != null) {
                TextView textView = (TextView) customView2.findViewById(R.id.tvTab);
                if (textView != null) {
                    TextLinkUtil.setBold(textView, selected);
                }
            }
        }
        if (selected) {
            ViewPagerTabsBinding binding = listener.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // false turns off the smooth scroll animation.
            binding.viewPager.setCurrentItem(tab.getPosition(), false);
            BaseFragment fragment = listener.activity.fragments.get(tab.getPosition());
            // The fragment receives its position and a null second argument, and its view is then
            // laid out again if it exists.
            fragment.onStateChanged(tab.getPosition(), null);
            View fragmentView = fragment.getView();
            if (fragmentView != null) {
                fragmentView.requestLayout();
            }
        } else {
            // When a tab is unselected, only a null check on its fragment runs, and no fragment
            // state changes.
            Objects.requireNonNull(listener.activity.fragments.get(tab.getPosition()));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab does nothing beyond the null check.
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Fake bold is set after updateTab's styling, so it sits on top of what setBold
        // set for the selected tab.
        updateTab(this, true, tab, 0L, 4);
        View customView = tab.getCustomView();
        TextPaint textPaint = null;
        TextView textView = customView != null ? (TextView) customView.findViewById(R.id.tvTab) : null;
        if (textView != null) {
            textPaint = textView.getPaint();
        }
        // Tabs without a custom view or without tvTab skip this step without error.
        if (textPaint != null) {
            textPaint.setFakeBoldText(true);
        }
        WorksManageActivity worksManageActivity = this.activity;
        Objects.requireNonNull(worksManageActivity);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Passes selected = false, so updateTab clears the styling and does not touch the pager.
        updateTab(this, false, tab, 0L, 4);
    }
}

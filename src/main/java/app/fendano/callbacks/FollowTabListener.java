/*
 * Tab selection drives both the styling of each custom tab view and which page and fragment of the
 * follow screen are active. Selection and unselection both go through updateTabState. The tab's
 * position is used as the index into the activity's pager and its fragments collection.
 */
package app.fendano.callbacks;

import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.FollowActivity;

import java.util.Objects;

import app.binding.TabPagerBinding;
import app.util2.TextLinkUtil;
import app.works.FollowFragment;

/**
 * Styles the follow screen's tabs and moves the pager and fragment with the selection. onTabReselected does
 * nothing.
 */
public final class FollowTabListener implements TabLayout.OnTabSelectedListener {
    public final FollowActivity activity;

    public FollowTabListener(FollowActivity followActivity) {
        this.activity = followActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabSelected(TabLayout.Tab tab) {
        // The last two arguments are ignored by updateTabState.
        updateTabState(this, true, tab, 0L, 4);
        // Fake bold is applied on top of the TextLinkUtil styling that updateTabState already set
        // for the tab text.
        View view = tab.getCustomView();
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.tvTab);
            TextPaint paint = textView != null ? textView.getPaint() : null;
            if (paint != null) {
                paint.setFakeBoldText(true);
            }
        }
        FollowActivity followActivity = this.activity;
        // Only checks the activity reference; it throws NullPointerException if the listener was
        // built without one.
        Objects.requireNonNull(followActivity);
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabState(this, false, tab, 0L, 4);
    }

    /**
     * j and i are never read; only selected changes the result.
     */
    public static void updateTabState(FollowTabListener followTabListener, boolean selected, TabLayout.Tab tab, long j, int i) {
        // A tab with no custom view skips the styling, but a selected tab still moves the pager
        // and notifies its fragment.
        View view = tab.getCustomView();
        if (view != null) {
            view.setSelected(selected);
            View view2 = tab.getCustomView();
            TextView textView = view2 != null ? (TextView) view2.findViewById(R.id.tvTab) : null;
            if (textView != null) {
                TextLinkUtil.setBold(textView, selected);
            }
        }
        if (selected) {
            TabPagerBinding tabPagerBinding = followTabListener.activity.binding;
            // tab.getPosition() indexes both the pager and fragments, so the two must keep the same order. The
            // switch skips the scroll animation.
            tabPagerBinding.viewPager.setCurrentItem(tab.getPosition(), false);
            FollowFragment followFragment = followTabListener.activity.fragments.get(tab.getPosition());
            // Tells the newly selected fragment its position, with null as the second argument.
            followFragment.onStateChanged(tab.getPosition(), null);
            View view3 = followFragment.getView();
            if (view3 != null) {
                // Asks the fragment's view to be measured and laid out again after the page
                // switch, if the view exists.
                view3.requestLayout();
            }
            return;
        }
        // The unselected path only checks that a fragment exists at that position, throwing
        // NullPointerException if the slot is null.
        Objects.requireNonNull(followTabListener.activity.fragments.get(tab.getPosition()));
    }
}

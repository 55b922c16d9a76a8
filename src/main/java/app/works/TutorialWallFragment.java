/*
 * Hosts the wall screen: a tab strip over a view pager with three pages, a NewTutorialFm and two
 * WorksFragment instances built with 1 and 0. createBinding inflates the layout and stores the
 * binding, which initViews then needs. The page and tab listeners keep the pager and tabs in step.
 * On resume and on every load state change, the host activity is switched to full-screen layout.
 */
package app.works;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.widget.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.base.LoadMoreRequest;
import app.binding.TabContainerBinding;
import app.ui2.FragmentListPagerAdapter;
import app.util2.StatusBarUtil;
import app.util2.TextLinkUtil;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters=0)
public final class TutorialWallFragment
extends BaseFragment {
    /**
     * Page fragments in pager order; index i lines up with tab i and tabTitles[i].
     */
    public final List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Tab labels by position, in the same order as fragments.
     */
    public final String[] tabTitles = new String[]{"\u6559\u7a0b", "\u540d\u4eba\u5899", "\u6240\u6709"};
    /**
     * Set only in createBinding. Every access checks it and throws an uninitialized property
     * exception if it is not set yet.
     */
    public TabContainerBinding binding;

    @Override
    public void initViews() {
        // The order of these adds fixes the page order that the tab indexes rely on.
        this.fragments.add(new NewTutorialFm());
        this.fragments.add(new WorksFragment(1));
        this.fragments.add(new WorksFragment(0));
        // Pages are managed by the activity's fragment manager, not by this fragment's child
        // manager.
        FragmentManager fragmentManager = this.requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(fragmentManager, this.fragments, null, 4);
        TabContainerBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.viewPager.setAdapter(adapter);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The first tab is styled as selected by hand: bold text at the sp18 size. addTab selects
        // it before TabSelectListener is attached, so the listener never styles it.
        TabLayout.Tab tab = current.tabLayout.newTab();
        tab.setCustomView(R.layout.view_tab);
        View view = tab.getCustomView();
        Intrinsics.checkNotNull(view);
        ((TextView) view.findViewById(R.id.tvTab)).setText(this.tabTitles[0]);
        View customView = tab.getCustomView();
        Intrinsics.checkNotNull(customView);
        View view2 = customView.findViewById(R.id.tvTab);
        Intrinsics.checkNotNullExpressionValue(view2, "tab1.customView!!.findVi\u2026yId<TextView>(R.id.tvTab)");
        TextLinkUtil.setBold((TextView) view2, true);
        View customView2 = tab.getCustomView();
        Intrinsics.checkNotNull(customView2);
        ((TextView) customView2.findViewById(R.id.tvTab))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimensionPixelSize(R.dimen.sp18));
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Added at index 0 and selected. The other two tabs are added unselected at 1 and 2, each
        // with only its title set.
        current.tabLayout.addTab(tab, 0, true);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout.Tab tab2 = current.tabLayout.newTab();
        tab2.setCustomView(R.layout.view_tab);
        View customView3 = tab2.getCustomView();
        Intrinsics.checkNotNull(customView3);
        ((TextView) customView3.findViewById(R.id.tvTab)).setText(this.tabTitles[1]);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.tabLayout.addTab(tab2, 1, false);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout.Tab tab3 = current.tabLayout.newTab();
        tab3.setCustomView(R.layout.view_tab);
        view = tab3.getCustomView();
        Intrinsics.checkNotNull(view);
        ((TextView) view.findViewById(R.id.tvTab)).setText(this.tabTitles[2]);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.tabLayout.addTab(tab3, 2, false);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both listeners are attached only after all three tabs exist, so building the tabs
        // triggers neither of them.
        current.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabLayout2 = current.tabLayout;
        TabSelectListener listener = new TabSelectListener(this);
        tabLayout2.addOnTabSelectedListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            StatusBarUtil.setFullscreenLayout(activity, true);
        }
    }

    @Override
    public void onStateChanged(int n, LoadMoreRequest loadMoreRequest) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            StatusBarUtil.setFullscreenLayout(activity, true);
        }
    }

    @Override
    public ViewBinding createBinding(ViewGroup viewGroup) {
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.fm_wall, viewGroup, false);
        int n = R.id.tab_layout;
        CustomTabLayout customTabLayout = (CustomTabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
        if (customTabLayout != null) {
            n = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
            if (viewPager != null) {
                this.binding = new TabContainerBinding((LinearLayout) view, customTabLayout, viewPager);
                return this.binding;
            }
        }
        String string2 = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}

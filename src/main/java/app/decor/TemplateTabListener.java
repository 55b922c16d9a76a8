/*
 * Every callback reads TemplateDialog's late-set views and throws an uninitialized-property
 * exception when a needed one is missing, so the listener must not receive events before the
 * dialog has built its pager. For the tutorial tab, it restores the popup's saved category choice.
 * It then refills the tutorial list from the popup's cached items, or asks the popup to load when
 * the cache is empty.
 */
package app.decor;

import app.ui2.BaseListAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltevo.fendano.tuya.bean.TutorialCategory;
import com.jaltevo.fendano.tuya.widget.TemplateDialog;
import com.jaltevo.widget.filtrate.TutorialFilterPopup;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tab listener for TemplateDialog. All three callbacks move the pager to the tab's position. Only
 * onTabSelected also relabels the reset button, and for index 1 it refreshes the tutorial filter.
 */
public final class TemplateTabListener implements TabLayout.OnTabSelectedListener {
    /**
     * Must have viewPager set before any tab event; the tab positions below assume the dialog's
     * tab order.
     */
    public final TemplateDialog dialog;


    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        ViewPager viewPager = this.dialog.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        ViewPager viewPager = this.dialog.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        ViewPager viewPager = this.dialog.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        viewPager.setCurrentItem(tab.getPosition());
        int i = tab.getPosition();
        boolean z = true;
        // Tab 0 shows the reset button, labelled "Close".
        if (i == 0) {
            TextView textView = this.dialog.resetButton;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnReset");
                throw null;
            }
            textView.setVisibility(View.VISIBLE);
            TextView textView2 = this.dialog.resetButton;
            if (textView2 != null) {
                textView2.setText("关闭");
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnReset");
                throw null;
            }
        }
        // Tabs past 2 leave the button unchanged; tab 2 labels it "Remove background".
        if (i != 1) {
            if (i != 2) {
                return;
            }
            TextView textView3 = this.dialog.resetButton;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnReset");
                throw null;
            }
            textView3.setVisibility(View.VISIBLE);
            TextView textView4 = this.dialog.resetButton;
            if (textView4 != null) {
                textView4.setText("移除背景");
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnReset");
                throw null;
            }
        }
        // Tab 1 labels it "Remove tutorial" and then rebuilds the tutorial popup's state.
        TextView textView5 = this.dialog.resetButton;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnReset");
            throw null;
        }
        textView5.setVisibility(View.VISIBLE);
        TextView textView6 = this.dialog.resetButton;
        if (textView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnReset");
            throw null;
        }
        textView6.setText("移除教程");
        final TutorialFilterPopup store2 = this.dialog.filtrateTutorialView;
        if (store2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filtrateTutorialView");
            throw null;
        }
        TutorialFilterPopup.CategoryAdapter categoryAdapter = store2.menuAdapter;
        if (categoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
            throw null;
        }
        final List<TutorialCategory> categories = store2.savedCategories;
        Intrinsics.checkNotNullParameter(categories, "<set-?>");
        // The adapter now holds the same list object as savedCategories, so the default added
        // below also appears in the adapter's selection.
        categoryAdapter.selectedCategories = categories;
        BaseListAdapter baseListAdapter = store2.menuAdapter;
        if (baseListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
            throw null;
        }
        // The menu shows every category, with the saved ones marked as selected.
        baseListAdapter.setItems(store2.categories);
        List<TutorialCategory> list = store2.savedCategories;
        // With no saved category, the first category becomes the default; this needs categories to
        // be non-empty.
        if (list != null && !list.isEmpty()) {
            z = false;
        }
        if (z) {
            store2.savedCategories.add(store2.categories.get(0));
        }
        store2.districtList.setVisibility(View.VISIBLE);
        final TutorialFilterPopup.TutorialAdapter tutorialAdapter = store2.tutorialAdapter;
        if (tutorialAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tutorialAdapter");
            throw null;
        }
        // The tutorial list follows the first saved category.
        tutorialAdapter.selectedCategory = store2.savedCategories.get(0);
        TutorialFilterPopup.TutorialAdapter tutorialAdapter2 = store2.tutorialAdapter;
        if (tutorialAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tutorialAdapter");
            throw null;
        }
        // Cleared before refilling, so cached items are not added twice.
        tutorialAdapter2.tutorialItems.clear();
        Collection list2 = store2.tutorials;
        // With no cached tutorials, loadPage is called with true, 1 and the first saved category's
        // value, and the method returns without filling the list here.
        if (list2 == null || list2.isEmpty()) {
            String value = store2.savedCategories.get(0).getValue();
            Intrinsics.checkNotNullExpressionValue(value, "value");
            store2.loadPage(true, 1, value);
            return;
        }
        TutorialFilterPopup.TutorialAdapter tutorialAdapter4 = store2.tutorialAdapter;
        if (tutorialAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tutorialAdapter");
            throw null;
        }
        // Cached tutorials go both into tutorialItems and through setItems.
        tutorialAdapter4.tutorialItems.addAll(store2.tutorials);
        BaseListAdapter baseListAdapter2 = store2.tutorialAdapter;
        if (baseListAdapter2 != null) {
            baseListAdapter2.setItems(store2.tutorials);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tutorialAdapter");
            throw null;
        }
    }

    public TemplateTabListener(TemplateDialog dialog) {
        this.dialog = dialog;
    }
}

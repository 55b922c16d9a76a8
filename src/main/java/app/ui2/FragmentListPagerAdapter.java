/*
 * Pages a fixed list of fragments in a ViewPager, using each fragment's root view as the page. A
 * fragment is first attached through the fragment manager, then its view is added to the
 * container, and that view is returned as the page key that isViewFromObject compares. After the
 * first update pass, the callback is told the pager's current index once.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@StabilityInferred(parameters = 0)
public final class FragmentListPagerAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;
    public final Function1<Integer, Unit> finishUpdateCallback;
    public final List<? extends Fragment> fragments;
    /**
     * True until the first finishUpdate, so the callback fires only on that pass.
     */
    public boolean initialUpdatePending;

    public FragmentListPagerAdapter(
            FragmentManager fmManager,
            List<? extends Fragment> fms,
            Function1<Integer, Unit> finishUpdate,
            int mask
    ) {
        Function1<Integer, Unit> finishUpdateCallback;
        // Bit 4 in mask selects the no-op callback; the two-argument constructor passes 4, so
        // there the given callback is ignored.
        if ((mask & 4) != 0) {
            finishUpdateCallback = IgnoreIndexCallback.INSTANCE;
        } else {
            finishUpdateCallback = finishUpdate;
        }

        fragmentManager = fmManager;
        fragments = fms;
        this.finishUpdateCallback = finishUpdateCallback;
        initialUpdatePending = true;
    }

    public FragmentListPagerAdapter(FragmentManager fmManager, List<? extends Fragment> fms) {
        this(fmManager, fms, null, 4);
    }

    @Override
    public void destroyItem(
            ViewGroup container,
            int position,
            Object object
    ) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);

        if (initialUpdatePending) {
            // Only a ViewPager container has a current item to report; the pending flag is cleared
            // either way.
            if (container instanceof ViewPager) {
                ViewPager viewpager = (ViewPager) container;
                finishUpdateCallback.invoke(Integer.valueOf(viewpager.getCurrentItem()));
            }

            initialUpdatePending = false;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);

        // Add the fragment if it has not been added yet.
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // The fragment is tagged with its simple class name and added with no container, so
            // its view is attached below by hand.
            transaction.add(fragment, fragment.getClass().getSimpleName());
            // Commits even after state has been saved, so the add is not kept in saved state.
            transaction.commitAllowingStateLoss();

            // Run the commit right away so the fragment view exists below.
            if (fragmentManager != null) {
                fragmentManager.executePendingTransactions();
            }
        }

        // If the view has no parent yet, add it to the container.
        if (fragment.requireView().getParent() == null) {
            container.addView(fragment.getView());
        }

        View view = fragment.requireView();
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the fragment's view, so a page object matches only its own view.
        return arg0 == arg1;
    }

}

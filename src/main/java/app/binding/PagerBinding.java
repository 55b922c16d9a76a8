/*
 * Holds a ConstraintLayout root with its TabLayout and a NoScrollViewPager so callers reach the
 * tabs and pages without lookups.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.jaltevo.fendano.tuya.widget.NoScrollViewPager;

public final class PagerBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Takes five views but keeps three. The FrameLayout and plain View arguments are not stored, so
   * null is accepted for them.
   */
  public PagerBinding(ConstraintLayout root, TabLayout tabLayout, FrameLayout frameLayout, View view, NoScrollViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}

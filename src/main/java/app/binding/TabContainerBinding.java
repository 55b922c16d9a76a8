/*
 * Holds a LinearLayout root with a CustomTabLayout and a ViewPager so callers reach both without
 * lookups. The constructor stores all three unchanged and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jaltevo.fendano.tuya.widget.CustomTabLayout;

public final class TabContainerBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public TabContainerBinding(LinearLayout root, CustomTabLayout tabLayout, ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}

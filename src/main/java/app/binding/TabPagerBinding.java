package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds views from one inflated layout, rooted at a ConstraintLayout.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Positions matter: logoView is the fifth argument. layout, layout2, view and imageView are not
   * kept. Nothing checks for null.
   */
  public TabPagerBinding(ConstraintLayout root, ConstraintLayout layout, ConstraintLayout layout2, View view, ImageView logoView, ImageView imageView, TabLayout tabLayout, TextView titleView, ViewPager viewPager) {
    this.root = root;
    this.logoView = logoView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  /** Binds activity_follow; views the class doesn't keep are not in the layout. */
  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    return new TabPagerBinding((ConstraintLayout) rootView, null, null, null, rootView.findViewById(R.id.logoView), null, rootView.findViewById(R.id.tabLayout), rootView.findViewById(R.id.titleView), rootView.findViewById(R.id.viewPager));
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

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

/**
 * Holds a ConstraintLayout root with tabs and a NoScrollViewPager.
 */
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
   * frameLayout and view are accepted but not kept; nothing checks for null.
   */
  public PagerBinding(ConstraintLayout root, TabLayout tabLayout, FrameLayout frameLayout, View view, NoScrollViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /** Binds activity_main; views the class doesn't keep are not in the layout. */
  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    return new PagerBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.tabLayout), null, null, rootView.findViewById(R.id.viewPager));
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Holds the root, title, tab bar, pager and two image views of a tabbed pager screen. No bind or
 * inflate method exists here. Callers must therefore find the views themselves and pass them to
 * the constructor in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ViewPagerTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView titleText;

  public ViewPagerTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout content,
      @NonNull View divider, @NonNull ImageView icSearch, @NonNull ImageView searchImage,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText,
      @NonNull ViewPager viewPager) {
    // The searchImage field takes the icSearch argument and addImage takes the searchImage
    // argument. Callers must pass views by position, not by parameter name.
    this.rootView = rootView;
    this.searchImage = icSearch;
    this.addImage = searchImage;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

/**
 * Holds a ConstraintLayout root, an image, a pull-to-refresh list and tabs.
 */
public final class TabListBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PullRecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * toolbar is accepted but not kept; nothing checks for null.
   */
  public TabListBinding(ConstraintLayout root, ImageView imageView, PullRecyclerView recyclerView, TabLayout tabLayout, Toolbar toolbar) {
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }
}

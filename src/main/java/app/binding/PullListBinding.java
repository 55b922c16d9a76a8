/*
 * Holds a ConstraintLayout root, a pull-to-refresh RecyclerView and a TabLayout. The constructor
 * stores all three as given, with no lookup or null check, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

public final class PullListBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PullRecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  public PullListBinding(ConstraintLayout root, PullRecyclerView recyclerView, TabLayout tabLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }
}

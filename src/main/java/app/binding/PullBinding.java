/*
 * Holds a ConstraintLayout root and the pull-to-refresh RecyclerView inside it. The constructor
 * stores both exactly as given and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

public final class PullBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PullRecyclerView recyclerView;

  public PullBinding(ConstraintLayout root, PullRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }
}

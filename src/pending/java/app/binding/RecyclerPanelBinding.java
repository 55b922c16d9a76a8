package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a RelativeLayout root and its RecyclerView.
 */
public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * frameLayout and layout are accepted but not kept; nothing checks for null.
   */
  public RecyclerPanelBinding(RelativeLayout root, FrameLayout frameLayout, RecyclerView recyclerView, RelativeLayout layout) {
    this.root = root;
    this.recyclerView = recyclerView;
  }
}

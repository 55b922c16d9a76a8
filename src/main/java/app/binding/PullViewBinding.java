/*
 * Wraps layout_pullview, whose top view is itself the PullRecyclerView, so rootView and
 * recyclerView name the same object. Only the three-argument inflate exists. It builds the view,
 * optionally adds it to parent, and constructs the binding directly with no separate bind step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

import java.util.Objects;

public final class PullViewBinding implements ViewBinding {
  @NonNull
  public final PullRecyclerView rootView;

  @NonNull
  public final PullRecyclerView recyclerView;

  public PullViewBinding(@NonNull PullRecyclerView rootView,
      @NonNull PullRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pullview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    Objects.requireNonNull(root, "rootView");

    // The cast throws ClassCastException if the layout's root is not a PullRecyclerView.
    PullRecyclerView recyclerView = (PullRecyclerView) root;

    return new PullViewBinding(recyclerView, recyclerView);
  }
}

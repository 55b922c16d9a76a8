package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

/**
 * Exposes only rootView, image and recycler as fields. It has no inflate method, so callers build
 * it from views they already found.
 */
public final class RecyclerPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PullRecyclerView recycler;

  public RecyclerPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull PullRecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.image = image;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

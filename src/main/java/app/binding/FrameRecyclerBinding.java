/*
 * Keeps a FrameLayout root together with an image and a PullRecyclerView. The toolbar passed to
 * the constructor is not stored, and there is no inflate or bind, so callers build this from views
 * they already hold.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

public final class FrameRecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PullRecyclerView recycler;

  public FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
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

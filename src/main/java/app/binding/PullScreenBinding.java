/*
 * Holds a ConstraintLayout root with an image view and a pull-to-refresh RecyclerView, giving
 * callers direct references without lookups.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jaltevo.fendano.tuya.widget.MyTextView;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

public final class PullScreenBinding implements ViewBinding {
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

  /**
   * Takes five views in a fixed order but keeps only the root, the image and the list. The app bar
   * and title arguments are not stored, so null is accepted for them.
   */
  public PullScreenBinding(ConstraintLayout root, ImageView imageView, PullRecyclerView recyclerView, AppBarLayout appBarLayout, MyTextView titleView) {
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }
}

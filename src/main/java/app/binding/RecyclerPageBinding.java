/*
 * Binds activity_one_draw_rank and keeps its ConstraintLayout root, a back image and a
 * PullRecyclerView. inflate inflates the layout, optionally attaches it and calls bind. bind finds
 * imageViewBack, pullView and topbar by id; the toolbar found under topbar is passed to the
 * constructor but not kept.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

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

  /** Binds activity_one_draw_rank; views the class doesn't keep are not in the layout. */
  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    // imageViewBack becomes the image field and pullView becomes the recycler field.
    return new RecyclerPageBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.imageViewBack), rootView.findViewById(R.id.pullView), rootView.findViewById(R.id.topbar));
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_one_draw_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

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

/**
 * Holds a ConstraintLayout root, an image and a pull-to-refresh list.
 */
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
   * appBarLayout and titleView are accepted but not kept; nothing checks for null.
   */
  public PullScreenBinding(ConstraintLayout root, ImageView imageView, PullRecyclerView recyclerView, AppBarLayout appBarLayout, MyTextView titleView) {
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  /** Binds activity_like; views the class doesn't keep are not in the layout. */
  @NonNull
  public static PullScreenBinding bind(@NonNull View rootView) {
    return new PullScreenBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.imageView), rootView.findViewById(R.id.pullView), null, null);
  }

  @NonNull
  public static PullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

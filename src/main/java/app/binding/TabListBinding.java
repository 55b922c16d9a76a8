/*
 * Binds the activity_guess_rank layout. inflate inflates it and optionally adds it to a parent,
 * then bind finds the back image, pull-to-refresh list, tabs and toolbar by ID and hands them to
 * the constructor.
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

import com.google.android.material.tabs.TabLayout;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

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
   * Keeps four of the five views; the toolbar that bind looks up is passed in but not stored.
   */
  public TabListBinding(ConstraintLayout root, ImageView imageView, PullRecyclerView recyclerView, TabLayout tabLayout, Toolbar toolbar) {
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  /** Binds activity_guess_rank; views the class doesn't keep are not in the layout. */
  @NonNull
  public static TabListBinding bind(@NonNull View rootView) {
    // The layout IDs differ from the field names: imageViewBack fills imageView, pullView fills
    // recyclerView, and topbar fills the toolbar argument that is not kept. Renaming an ID
    // therefore means changing the lookup here, not the field.
    return new TabListBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.imageViewBack), rootView.findViewById(R.id.pullView), rootView.findViewById(R.id.tabLayout), rootView.findViewById(R.id.topbar));
  }

  @NonNull
  public static TabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root that bind casts,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_guess_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

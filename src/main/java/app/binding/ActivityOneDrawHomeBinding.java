/*
 * Holds the views of the one-draw home layout so callers reach them as fields instead of looking
 * each one up. inflate builds the layout and passes the root to bind, which finds each child by id
 * and hands them to the constructor. getRoot returns the root for setContentView or for a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.jaltevo.fendano.tuya.R;

/** Views of R.layout.activity_one_draw_home. */
public final class ActivityOneDrawHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnMy;

  @NonNull
  public final TextView btnRank;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final Toolbar topbar;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvName;

  public ActivityOneDrawHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnMy, @NonNull TextView btnRank, @NonNull TextView btnStart, @NonNull ImageView imageViewBack, @NonNull ImageView ivAvatar, @NonNull Toolbar topbar, @NonNull TextView tvLevelName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnMy = btnMy;
    this.btnRank = btnRank;
    this.btnStart = btnStart;
    this.imageViewBack = imageViewBack;
    this.ivAvatar = ivAvatar;
    this.topbar = topbar;
    this.tvLevelName = tvLevelName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneDrawHomeBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException. findViewById results
    // pass through as found, so a view the layout lacks arrives as null.
    return new ActivityOneDrawHomeBinding((FrameLayout) rootView, rootView.findViewById(R.id.btnMy), rootView.findViewById(R.id.btnRank), rootView.findViewById(R.id.btnStart), rootView.findViewById(R.id.imageViewBack), rootView.findViewById(R.id.ivAvatar), rootView.findViewById(R.id.topbar), rootView.findViewById(R.id.tvLevelName), rootView.findViewById(R.id.tvName));
  }

  @NonNull
  public static ActivityOneDrawHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneDrawHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // params, and the root is added separately below. parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_one_draw_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

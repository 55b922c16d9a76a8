/*
 * Gives typed access to the views of one follow-list row, either by inflating the row's layout or
 * by looking the views up under a root that already exists. Both inflate overloads end in the
 * three-argument one, which inflates the row and then calls bind, so every path runs the same id
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.jaltevo.fendano.tuya.R;

/** Views of R.layout.item_follow. */
public final class ItemFollowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView name;

  /**
   * Only stores the views it is given and looks nothing up, so a caller that skips bind must pass
   * views taken from the same row.
   */
  public ItemFollowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull ImageView ivRank, @NonNull TextView level, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivRank = ivRank;
    this.level = level;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowBinding bind(@NonNull View rootView) {
    return new ItemFollowBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.avatar), rootView.findViewById(R.id.ivRank), rootView.findViewById(R.id.level), rootView.findViewById(R.id.name));
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching is done by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

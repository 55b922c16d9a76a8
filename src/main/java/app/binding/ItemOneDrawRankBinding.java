/*
 * Gives typed access to the views of one row in the one-draw ranking: avatar, rank image, name and
 * score. A row is either inflated here or bound from a root that already exists. The inflate
 * overloads narrow down to the three-argument one, which inflates the layout and then calls bind,
 * so a row built either way has the same fields.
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

/** Views of R.layout.item_one_draw_rank. */
public final class ItemOneDrawRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  /**
   * Just assigns the five views. Any check that they belong together is left to whoever looked
   * them up, normally bind.
   */
  public ItemOneDrawRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull ImageView ivRank, @NonNull TextView name, @NonNull TextView score) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivRank = ivRank;
    this.name = name;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneDrawRankBinding bind(@NonNull View rootView) {
    return new ItemOneDrawRankBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.avatar), rootView.findViewById(R.id.ivRank), rootView.findViewById(R.id.name), rootView.findViewById(R.id.score));
  }

  @NonNull
  public static ItemOneDrawRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneDrawRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent used only for layout params. It is added
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_one_draw_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Gives typed access to the views of the puzzle rank screen: the list pullView, the user's own row
 * under myselfRank and the toolbar. Either inflate overload builds the layout and goes through
 * bind, which looks each view up by id on the root and builds the instance. getRoot returns that
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

/** Views of R.layout.activity_puzzle_rank. */
public final class ActivityPuzzleRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View btnLine;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ConstraintLayout myselfRank;

  @NonNull
  public final TextView name;

  @NonNull
  public final PullRecyclerView pullView;

  @NonNull
  public final TextView score;

  @NonNull
  public final Toolbar topbar;

  public ActivityPuzzleRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull View btnLine, @NonNull ImageView imageViewBack, @NonNull ConstraintLayout myselfRank, @NonNull TextView name, @NonNull PullRecyclerView pullView, @NonNull TextView score, @NonNull Toolbar topbar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnLine = btnLine;
    this.imageViewBack = imageViewBack;
    this.myselfRank = myselfRank;
    this.name = name;
    this.pullView = pullView;
    this.score = score;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPuzzleRankBinding bind(@NonNull View rootView) {
    // The layout id myself_rank maps to the field myselfRank. The root must be a ConstraintLayout
    // or the cast throws. A view missing from the layout is stored as null.
    return new ActivityPuzzleRankBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.avatar), rootView.findViewById(R.id.btnLine), rootView.findViewById(R.id.imageViewBack), rootView.findViewById(R.id.myself_rank), rootView.findViewById(R.id.name), rootView.findViewById(R.id.pullView), rootView.findViewById(R.id.score), rootView.findViewById(R.id.topbar));
  }

  @NonNull
  public static ActivityPuzzleRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPuzzleRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, while parent still supplies layout params
    // for the root. The explicit addView attaches it when asked, and throws NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.activity_puzzle_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

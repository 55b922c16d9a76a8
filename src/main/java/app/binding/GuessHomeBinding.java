/*
 * Holds the guess game home screen's views, including the buttons, the user header and a loading
 * overlay with its progress bar. inflate produces the view tree and hands its root to bind, which
 * resolves the eleven children by id and stores them with the root. getRoot returns that
 * FrameLayout for setContentView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.jaltevo.fendano.tuya.R;

/** Views of R.layout.activity_guess_home. */
public final class GuessHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnAd;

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
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final Toolbar topbar;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvName;

  /**
   * Stores each argument as given; bind supplies them from the inflated layout.
   */
  public GuessHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAd, @NonNull TextView btnMy, @NonNull TextView btnRank, @NonNull TextView btnStart, @NonNull ImageView imageViewBack, @NonNull ImageView ivAvatar, @NonNull ConstraintLayout loadingContainer, @NonNull ProgressBar pbLoad, @NonNull Toolbar topbar, @NonNull TextView tvLevelName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAd = btnAd;
    this.btnMy = btnMy;
    this.btnRank = btnRank;
    this.btnStart = btnStart;
    this.imageViewBack = imageViewBack;
    this.ivAvatar = ivAvatar;
    this.loadingContainer = loadingContainer;
    this.pbLoad = pbLoad;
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
  public static GuessHomeBinding bind(@NonNull View rootView) {
    // The layout id loading_container becomes loadingContainer. Argument order must follow the
    // constructor's parameters, since several are TextViews and a swap would still compile. The
    // root must be a FrameLayout.
    return new GuessHomeBinding((FrameLayout) rootView, rootView.findViewById(R.id.btnAd), rootView.findViewById(R.id.btnMy), rootView.findViewById(R.id.btnRank), rootView.findViewById(R.id.btnStart), rootView.findViewById(R.id.imageViewBack), rootView.findViewById(R.id.ivAvatar), rootView.findViewById(R.id.loading_container), rootView.findViewById(R.id.pbLoad), rootView.findViewById(R.id.topbar), rootView.findViewById(R.id.tvLevelName), rootView.findViewById(R.id.tvName));
  }

  @NonNull
  public static GuessHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added afterwards, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_guess_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

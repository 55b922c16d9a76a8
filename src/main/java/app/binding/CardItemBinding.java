/*
 * Wraps a CardView root and keeps an image, an icon and one text view taken from a longer list of
 * constructor arguments. There is no inflate or bind method, so the caller must supply every view
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * Only rootView, image, icon and tvSupport are stored, and the text field is tvSupport. The
   * share, tutorial and loading views are accepted but not kept.
   */
  public CardItemBinding(@NonNull CardView rootView, @NonNull FrameLayout loadingLayout,
      @NonNull ImageView image, @NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull ImageButton share, @NonNull LinearLayout shareLayout,
      @NonNull TextView shareText, @NonNull CardView supportsCard, @NonNull TextView tvSupport,
      @NonNull LinearLayout tutorialLayout, @NonNull TextView tvTutorial) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.text = tvSupport;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

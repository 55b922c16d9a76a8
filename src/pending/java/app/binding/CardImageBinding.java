package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike CardItemBinding, the root is a ConstraintLayout and text takes the parameter named text.
 * image and icon are the two ImageView arguments, in that order.
 */
public final class CardImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public CardImageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout loadingLayout,
      @NonNull ImageView image, @NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull CardView tutorialCard, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

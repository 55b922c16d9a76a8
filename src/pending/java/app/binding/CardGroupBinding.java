package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class CardGroupBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView caption;

  /**
   * caption holds the view passed as captionButton, and text the one passed as text. Three
   * TextView arguments in a row (text, msg, captionButton) mean swapping them still compiles.
   */
  public CardGroupBinding(@NonNull CardView rootView, @NonNull ConstraintLayout loadingLayout,
      @NonNull ImageView image, @NonNull ConstraintLayout root, @NonNull CardView dataCard,
      @NonNull Group group, @NonNull TextView text, @NonNull TextView msg,
      @NonNull TextView captionButton) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.caption = captionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

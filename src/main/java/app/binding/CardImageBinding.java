/*
 * Binds the item_tutorial_small layout, which has a ConstraintLayout root, and keeps its image,
 * icon and text views. inflate inflates the layout, optionally adds it to a parent and passes the
 * root to bind. bind finds every view the constructor takes by id, and the constructor keeps three
 * of them.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * Of the seven arguments, only rootView, image, icon and text are stored. loadingLayout, the
   * inner root and tutorialCard are looked up by bind but dropped here.
   */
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

  /** Binds item_tutorial_small; views the class doesn't keep are not in the layout. */
  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    // Ids map to parameters by position: doodleImage becomes image, ivLock becomes icon and title
    // becomes text. doodleContainer, inner_card and tutorialCard fill the slots that are not kept.
    return new CardImageBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.doodleContainer), rootView.findViewById(R.id.doodleImage), rootView.findViewById(R.id.inner_card), rootView.findViewById(R.id.ivLock), rootView.findViewById(R.id.tutorialCard), rootView.findViewById(R.id.title));
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_tutorial_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

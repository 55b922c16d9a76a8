/*
 * Holds direct references to the image, text and caption views of the item_card_group layout,
 * whose root is a CardView. The static inflate methods inflate that layout, add it to a parent
 * only when asked, and hand the root to bind. bind looks up each kept view by id and passes it to
 * the constructor. Callers then read the public fields and place the card through getRoot.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
   * Accepts every view of the card but stores only four. The caption field is filled from the
   * captionButton argument, and the loading layout, inner root, data card, group and message views
   * are not kept.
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

  /** Binds item_card_group; views the class doesn't keep are not in the layout. */
  @NonNull
  public static CardGroupBinding bind(@NonNull View rootView) {
    // Arguments map by position: counting the root as first, R.id.image fills the third slot,
    // R.id.text the seventh and R.id.caption the ninth.
    return new CardGroupBinding((CardView) rootView, null, rootView.findViewById(R.id.image), null, null, null, rootView.findViewById(R.id.text), null, rootView.findViewById(R.id.caption));
  }

  @NonNull
  public static CardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. The view is
    // added by hand below when requested, which means parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_card_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

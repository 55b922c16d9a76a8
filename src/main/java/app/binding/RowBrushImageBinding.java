/*
 * Gives typed access to one brush row, whose root is a CardView holding a title and two images.
 * Rows are inflated here or bound from a root already created elsewhere. The single-argument
 * inflate passes no parent and no attach flag to the three-argument one, which inflates and then
 * calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.jaltevo.fendano.tuya.R;

/** Views of R.layout.row_brush_image. */
public final class RowBrushImageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView brushTitle;

  @NonNull
  public final ImageView ivBrushImage;

  @NonNull
  public final ImageView ivImage;

  /**
   * Keeps the card root, the title and the two image views. No lookups happen here.
   */
  public RowBrushImageBinding(@NonNull CardView rootView, @NonNull AppCompatTextView brushTitle, @NonNull CardView cardView, @NonNull ImageView ivBrushImage, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.brushTitle = brushTitle;
    this.ivBrushImage = ivBrushImage;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrushImageBinding bind(@NonNull View rootView) {
    return new RowBrushImageBinding((CardView) rootView, rootView.findViewById(R.id.brushTitle), (CardView) rootView, rootView.findViewById(R.id.ivBrushImage), rootView.findViewById(R.id.ivImage));
  }

  @NonNull
  public static RowBrushImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrushImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout params. The row is added by hand when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_brush_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the activity_one_draw screen and keeps its GameCanvasView, a label and an icon under a
 * ConstraintLayout root. inflate inflates the layout, optionally adds it to a parent and calls
 * bind. bind finds the three kept views by id and passes null for every other constructor slot.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jaltevo.onedraw.view.GameCanvasView;
import com.jaltevo.fendano.tuya.widget.MyTextView;

public final class GameCanvasBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameCanvasView canvas;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  /**
   * Eleven arguments are accepted but only rootView, canvas, label and icon become fields. The
   * three images, the guideline, the second label, the styled text and the container are dropped,
   * so the nulls bind passes for them reach no field.
   */
  public GameCanvasBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull GameCanvasView canvas, @NonNull Guideline guideline, @NonNull TextView label,
      @NonNull TextView secondLabel, @NonNull ImageView icon, @NonNull MyTextView styledText,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.canvas = canvas;
    this.label = label;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds activity_one_draw; views the class doesn't keep are not in the layout. */
  @NonNull
  public static GameCanvasBinding bind(@NonNull View rootView) {
    // Counting the root as first, canvas fills the fifth parameter, label the seventh and icon the
    // ninth.
    return new GameCanvasBinding((ConstraintLayout) rootView, null, null, null, rootView.findViewById(R.id.canvas), null, rootView.findViewById(R.id.label), null, rootView.findViewById(R.id.icon), null, null);
  }

  @NonNull
  public static GameCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCanvasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params. The explicit addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_one_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

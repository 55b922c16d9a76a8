package app.binding;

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

/**
 * Exposes root, canvas, label and icon. Arguments are positional, and several share a type (four
 * ImageViews, two TextViews), so swapping two still compiles.
 */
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
   * label is the TextView passed before secondLabel. icon is the ImageView passed after it.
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
}

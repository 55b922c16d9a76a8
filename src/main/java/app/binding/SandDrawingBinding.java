/*
 * Keeps a ConstraintLayout root with a SandDrawing, an image, a RelativeLayout container and a
 * label, chosen from eleven constructor arguments. There is no inflate or bind, so callers supply
 * the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaltevo.fendano.tuya.widget.SandDrawing;

public final class SandDrawingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SandDrawing drawing;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  /**
   * container is set from layout and label from tvFullscreen. The action bar, fullscreen, options,
   * option, sandbox and text arguments are dropped.
   */
  public SandDrawingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView action_bar,
      @NonNull SandDrawing drawing, @NonNull ImageView fullscreen, @NonNull ImageView image,
      @NonNull RelativeLayout layout, @NonNull ImageView options, @NonNull RelativeLayout option,
      @NonNull RelativeLayout sandbox, @NonNull TextView text, @NonNull TextView tvFullscreen) {
    this.rootView = rootView;
    this.drawing = drawing;
    this.image = image;
    this.container = layout;
    this.label = tvFullscreen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Binds the activity_guess layout. inflate inflates it, optionally adds it to a parent and passes
 * the root to bind. bind finds the icon, title, drawing view, input field, hint, action icon,
 * count and status views by ID and stores them for direct access.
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
import androidx.viewbinding.ViewBinding;

import com.jaltevo.fendano.tuya.widget.ChatInputEditText;
import com.jaltevo.fendano.tuya.widget.SandDrawing;

public final class DrawingBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SandDrawing drawingView;

  @NonNull
  public final ChatInputEditText inputEdit;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  /**
   * Takes twelve views in bind's order and stores nine. The three RelativeLayout arguments are not
   * kept, and bind passes null in exactly those positions: the seventh, ninth and tenth.
   */
  public DrawingBinding(ConstraintLayout root, ImageView iconView, TextView titleText, SandDrawing drawingView, ChatInputEditText inputEdit, TextView hintText, RelativeLayout layout, ImageView actionIcon, RelativeLayout layout2, RelativeLayout layout3, TextView countText, TextView statusText) {
    this.root = root;
    this.iconView = iconView;
    this.titleText = titleText;
    this.drawingView = drawingView;
    this.inputEdit = inputEdit;
    this.hintText = hintText;
    this.actionIcon = actionIcon;
    this.countText = countText;
    this.statusText = statusText;
  }

  /** Binds activity_guess; views the class doesn't keep are not in the layout. */
  @NonNull
  public static DrawingBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout for the cast to succeed. Each found view is cast to the
    // type of the constructor parameter it lands in, so a type mismatch in the layout throws
    // ClassCastException.
    return new DrawingBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.iconView), rootView.findViewById(R.id.titleText), rootView.findViewById(R.id.drawingView), rootView.findViewById(R.id.inputEdit), rootView.findViewById(R.id.hintText), null, rootView.findViewById(R.id.actionIcon), null, null, rootView.findViewById(R.id.countText), rootView.findViewById(R.id.statusText));
  }

  @NonNull
  public static DrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind casts,
    // while still using parent to build layout params.
    View root = inflater.inflate(R.layout.activity_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

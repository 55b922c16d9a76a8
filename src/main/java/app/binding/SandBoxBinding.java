/*
 * Holds typed references to the views of the sandbox drawing screen. That screen has a top toolbar
 * with back, a bottom option bar, a colour list, the Drawing canvas, a menu, and two
 * RelativeLayout areas. Unlike the row bindings there is no bind or inflate here, so an instance
 * exists only when some caller has gathered every view and passed them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jaltevo.simulate.Drawing;

/** Views of R.layout.activity_sand_box. */
public final class SandBoxBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bottomOptions;

  @NonNull
  public final TextView clearCard;

  /**
   * A RecyclerView, so the colours it shows come from whatever adapter the screen sets on it.
   */
  @NonNull
  public final RecyclerView colorSelectionBox;

  /**
   * The canvas view, a com.jaltevo.simulate.Drawing. Its drawing behaviour lives in that class,
   * not here.
   */
  @NonNull
  public final Drawing drawing;

  @NonNull
  public final TextView eraserCard;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final TextView paintCard;

  /**
   * Unlike the other option entries, which are TextViews, this one is an ImageView.
   */
  @NonNull
  public final ImageView redoCard;

  @NonNull
  public final TextView sandCard;

  /**
   * One of two RelativeLayout areas inside the root; treelayout is the other.
   */
  @NonNull
  public final RelativeLayout sandlayout;

  @NonNull
  public final TextView saveCard;

  @NonNull
  public final TextView shareCard;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final RelativeLayout treelayout;

  /**
   * The constructor is the only way to build this binding. All seventeen views must already exist
   * and be non-null, in the order given, since it only assigns them.
   */
  public SandBoxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back, @NonNull ConstraintLayout bottomOptions, @NonNull TextView clearCard, @NonNull RecyclerView colorSelectionBox, @NonNull Drawing drawing, @NonNull TextView eraserCard, @NonNull ImageView ivToggle, @NonNull LinearLayout menuContainer, @NonNull TextView paintCard, @NonNull ImageView redoCard, @NonNull TextView sandCard, @NonNull RelativeLayout sandlayout, @NonNull TextView saveCard, @NonNull TextView shareCard, @NonNull ConstraintLayout toolbar, @NonNull RelativeLayout treelayout) {
    this.rootView = rootView;
    this.back = back;
    this.bottomOptions = bottomOptions;
    this.clearCard = clearCard;
    this.colorSelectionBox = colorSelectionBox;
    this.drawing = drawing;
    this.eraserCard = eraserCard;
    this.ivToggle = ivToggle;
    this.menuContainer = menuContainer;
    this.paintCard = paintCard;
    this.redoCard = redoCard;
    this.sandCard = sandCard;
    this.sandlayout = sandlayout;
    this.saveCard = saveCard;
    this.shareCard = shareCard;
    this.toolbar = toolbar;
    this.treelayout = treelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outer RelativeLayout that the screen sets as its content.
    return rootView;
  }
}

/*
 * Binds activity_tutorial_detail under a RelativeLayout root, keeping three images, a floating
 * action button, an icon, a TutorialSvgView and a text view. inflate inflates the layout,
 * optionally adds it to a parent and calls bind. bind finds the kept views by id and fills the
 * header, footer, left container, app bar and sand view slots with null.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaltevo.fendano.tuya.widget.TutorialSvgView;

public final class TutorialBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TutorialSvgView tutorialView;

  @NonNull
  public final TextView text;

  /**
   * Fields are filled by argument position, not by name. The image field gets menu, icon gets the
   * image argument, actionButton gets fab, tutorialView gets svgView and text gets tvBlock.
   * Reordering the arguments in bind changes which view each field holds.
   */
  public TutorialBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout headerContainer,
      @NonNull FrameLayout footerContainer, @NonNull ImageView menu, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull RelativeLayout leftContainer,
      @NonNull FloatingActionButton fab, @NonNull AppBarLayout appbar,
      @NonNull ImageView image, @NonNull ConstraintLayout sandView,
      @NonNull TutorialSvgView svgView, @NonNull TextView tvBlock) {
    this.rootView = rootView;
    this.image = menu;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.actionButton = fab;
    this.icon = image;
    this.tutorialView = svgView;
    this.text = tvBlock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds activity_tutorial_detail; views the class doesn't keep are not in the layout. */
  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    // R.id.image lands in the menu slot and so in the image field. R.id.icon lands in the image
    // slot and so in the icon field.
    return new TutorialBinding((RelativeLayout) rootView, null, null, rootView.findViewById(R.id.image), rootView.findViewById(R.id.imageLeft), rootView.findViewById(R.id.imageRight), null, rootView.findViewById(R.id.actionButton), null, rootView.findViewById(R.id.icon), null, rootView.findViewById(R.id.tutorialView), rootView.findViewById(R.id.text));
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tutorial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds activity_record_video under a ConstraintLayout root. Out of twenty constructor arguments
 * it keeps an image, a divider, a title, a SandDrawing, a subtitle, a caption, a progress bar and
 * a WebView. inflate inflates the layout, optionally attaches it and calls bind, which finds the
 * kept views by id and passes null for the rest.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaltevo.fendano.tuya.widget.SandDrawing;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final SandDrawing sandView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView web;

  /**
   * Fields come from positions whose parameter names differ: image is backImage, title is
   * favoriteImage, subtitle is more and caption is shareText. The sand container, inner root,
   * second image, back text, toolbar, share and more views, bottom container and caption image are
   * dropped.
   */
  public WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull View divider, @NonNull TextView favoriteImage,
      @NonNull FrameLayout sandContainer, @NonNull SandDrawing sandView,
      @NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull TextView subtitle,
      @NonNull ImageButton backText, @NonNull LinearLayout toolbar,
      @NonNull TextView title, @NonNull TextView more, @NonNull ImageButton shareImage,
      @NonNull TextView moreText, @NonNull TextView shareText, @NonNull ProgressBar progress,
      @NonNull LinearLayout bottomContainer, @NonNull TextView captionImage,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.image = backImage;
    this.divider = divider;
    this.title = favoriteImage;
    this.sandView = sandView;
    this.subtitle = more;
    this.caption = shareText;
    this.progress = progress;
    this.web = web;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds activity_record_video; views the class doesn't keep are not in the layout. */
  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // The mapping is positional, counting the root as first. R.id.title in the fourth slot becomes
    // title, R.id.subtitle in the thirteenth becomes subtitle and R.id.caption in the sixteenth
    // becomes caption. Shifting any null would move a view into a different field.
    return new WebPageBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.image), rootView.findViewById(R.id.divider), rootView.findViewById(R.id.title), null, rootView.findViewById(R.id.sandView), null, null, null, null, null, null, rootView.findViewById(R.id.subtitle), null, null, rootView.findViewById(R.id.caption), rootView.findViewById(R.id.progress), null, null, rootView.findViewById(R.id.web));
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

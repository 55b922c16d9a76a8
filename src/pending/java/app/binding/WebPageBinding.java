package app.binding;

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
   * Several fields take differently named parameters: image from backImage, title from
   * favoriteImage, subtitle from more, caption from shareText. The image field does not come from
   * the parameter called image. Many adjacent TextView parameters mean a misordered call still
   * compiles, so argument order must match exactly.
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
}

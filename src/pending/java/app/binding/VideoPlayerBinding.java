package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * RelativeLayout-rooted binding that exposes six views as fields.
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final VideoView video;

  /**
   * text holds the view passed as tvCurrent; the other fields take the parameters of the same
   * name. Several ImageView parameters sit together, so argument order must match exactly.
   */
  public VideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView frame0, @NonNull TextView tvCurrent, @NonNull ImageView ivPlay,
      @NonNull ImageView shade, @NonNull FrameLayout topbarBack, @NonNull ImageView ivBack,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull RelativeLayout controller,
      @NonNull AppBarLayout topbar, @NonNull VideoView video) {
    this.rootView = rootView;
    this.image = image;
    this.text = tvCurrent;
    this.icon = icon;
    this.label = label;
    this.video = video;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

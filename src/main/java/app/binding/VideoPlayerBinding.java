/*
 * Binds activity_video under a RelativeLayout root, keeping an image, a text view, an icon, a
 * label and a VideoView. inflate inflates the layout, optionally attaches it to a parent and calls
 * bind. bind finds those five views by id and passes null for the frame, play, shade, back,
 * controller and top bar slots.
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
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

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
   * The text field is taken from tvCurrent. frame0, ivPlay, shade, topbarBack, ivBack, controller
   * and topbar are accepted but not kept.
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

  /** Binds activity_video; views the class doesn't keep are not in the layout. */
  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // R.id.text fills the tvCurrent slot, the third after the root, and so becomes the text field.
    // icon, label and video fill the ninth, tenth and thirteenth slots.
    return new VideoPlayerBinding((RelativeLayout) rootView, rootView.findViewById(R.id.image), null, rootView.findViewById(R.id.text), null, null, null, null, rootView.findViewById(R.id.icon), rootView.findViewById(R.id.label), null, null, rootView.findViewById(R.id.video));
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent only sets layout params; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

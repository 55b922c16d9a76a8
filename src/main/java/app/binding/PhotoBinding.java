/*
 * Binds item_photo and keeps only its root and one image view. inflate inflates the layout,
 * optionally adds it to a parent and calls bind. bind finds the image by id and passes null for
 * the photo frame and the text container, which the constructor accepts but does not store.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * photo and textContainer are ignored; only rootView and image become fields.
   */
  public PhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull FrameLayout photo, @NonNull RelativeLayout textContainer) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds item_photo; views the class doesn't keep are not in the layout. */
  @NonNull
  public static PhotoBinding bind(@NonNull View rootView) {
    return new PhotoBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.image), null, null);
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent sets the layout params; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the item_sand layout to its lock and sand images; its root ConstraintLayout serves as both
 * rootView and content. inflate inflates the layout and optionally attaches it. It then looks up
 * ivLock and then ivSand, and throws with the resource name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevo.fendano.tuya.R;

public final class ItemSandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView sand;

  public ItemSandBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView lock, @NonNull ImageView sand) {
    this.rootView = rootView;
    this.content = content;
    this.lock = lock;
    this.sand = sand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. It must be non-null when attachToParent is true,
    // because addView is called on it.
    View rootView = inflater.inflate(R.layout.item_sand, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The content view is the root itself, so it is cast rather than searched for and can never
      // be the missing id.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.ivLock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.ivSand;
      ImageView sand = ViewBindings.findChildViewById(rootView, id);
      if (sand == null) {
        break missingId;
      }

      // content is passed twice, so rootView and content refer to the same layout object.
      return new ItemSandBinding(content, content, lock, sand);
    }
    // If ivLock exists and only ivSand is absent, id was last set to R.id.ivSand and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

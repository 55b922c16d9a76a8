/*
 * Holds a root view with an icon and a label. It has no inflate or bind of its own, so whoever
 * creates the item view must find both children and pass them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public final View root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  public ItemBinding(@NonNull View root, @NonNull ImageView iconView, @NonNull TextView labelView) {
    this.root = root;
    this.iconView = iconView;
    this.labelView = labelView;
  }

}

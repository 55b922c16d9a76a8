/*
 * Wraps the item_avatar_title view hierarchy so callers reach its LinearLayout root and name
 * TextView without repeated lookups. Either inflate overload produces the hierarchy and hands it
 * to bind. bind casts the root, finds the name view by id and calls the constructor, so only the
 * root and the name text end up kept.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaltevo.widget.AvatarImageView;

public final class AvatarTitleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  /**
   * Keeps only rootView and name. The layout, avatar, subtitle and title arguments are accepted
   * and dropped, which is why bind can fill those slots with null.
   */
  public AvatarTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView name,
      @NonNull AvatarImageView avatar, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.nameText = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds item_avatar_title; views the class doesn't keep are not in the layout. */
  @NonNull
  public static AvatarTitleItemBinding bind(@NonNull View rootView) {
    return new AvatarTitleItemBinding((LinearLayout) rootView, null, rootView.findViewById(R.id.name), null, null, null);
  }

  @NonNull
  public static AvatarTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it. Attaching is done by
    // hand below, so when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_avatar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

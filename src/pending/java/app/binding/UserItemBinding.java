package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaltevo.widget.AvatarImageView;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final TextView nameText;

  /**
   * Only rootView, name and avatar become fields. nameText takes name, not userSign or subtitle,
   * and the layout argument is not kept.
   */
  public UserItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layout,
      @NonNull TextView name, @NonNull AvatarImageView avatar, @NonNull TextView userSign,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.nameText = name;
    this.avatarImage = avatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

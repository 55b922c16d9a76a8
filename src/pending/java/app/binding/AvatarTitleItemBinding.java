package app.binding;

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
   * Of the six arguments, only rootView and name become fields. nameText takes name, not title or
   * subtitle.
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
}

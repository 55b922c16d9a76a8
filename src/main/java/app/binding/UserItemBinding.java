/*
 * Binds item_user, a LinearLayout row whose name TextView and AvatarImageView are kept as fields.
 * The inflate overloads create the row and pass it to bind. bind finds the two views by id and
 * calls the constructor. The layout, userSign and subtitle slots receive null and are dropped by
 * the constructor.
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

public final class UserItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final TextView nameText;

  /**
   * Only rootView, name and avatar are stored. avatar is the fourth argument, after name, so the
   * bind call has to keep that order.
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

  /** Binds item_user; views the class doesn't keep are not in the layout. */
  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    return new UserItemBinding((LinearLayout) rootView, null, rootView.findViewById(R.id.name), rootView.findViewById(R.id.avatar), null, null);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation. Attachment happens through addView,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Inflates the user-info screen and returns typed views for back, submit, avatar, nickname field
 * and save button. It checks that every one exists before handing them out. The constructor is
 * private, so the single-argument inflate is the only way to get an instance. That call inflates
 * with no parent, looks up each id in turn, and stops with an error naming the first view it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevo.fendano.tuya.R;

/**
 * Views of R.layout.activity_user_info: back, the top bar's submit, the avatar, the nickname and
 * the save button.
 */
public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvSubmit;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final EditText nickNameEdit;
  @NonNull
  public final TextView btnSave;

  /**
   * Private, so every instance comes from inflate after all five views have been found.
   */
  private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvSubmit,
      @NonNull ImageView ivAvatar, @NonNull EditText nickNameEdit, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvSubmit = tvSubmit;
    this.ivAvatar = ivAvatar;
    this.nickNameEdit = nickNameEdit;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Throws with the resource name of the first view the layout lacks. */
  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout params from a container until the screen
    // places it.
    View root = inflater.inflate(R.layout.activity_user_info, null, false);
    // The order of ids fixes the index of each view in views. The constructor call below reads
    // them back by the same indexes, so both must change together.
    int[] ids = {R.id.ivBack, R.id.tvSubmit, R.id.ivAvatar, R.id.nickNameEdit, R.id.btnSave};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        // getResourceName turns the id into its full resource name, so the message names the exact
        // view the layout lacks. Lookup stops at the first missing view.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
      }
    }
    // Each cast matches the widget type expected at that index. For example, index 3 must be an
    // EditText, or the cast throws ClassCastException.
    return new UserInfoBinding((LinearLayout) root, (ImageView) views[0], (TextView) views[1],
        (ImageView) views[2], (EditText) views[3], (TextView) views[4]);
  }
}

/*
 * Binds the item_comment layout, a ConstraintLayout, to its answer, avatar, creation time, name
 * and title views. inflate inflates the layout and optionally attaches it. It then looks up each
 * child by id in a fixed order and builds the binding only if every lookup succeeds; otherwise it
 * throws, naming the resource of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevo.fendano.tuya.R;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView answerTv;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView creationTimeTv;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  /**
   * The root argument is accepted but not stored. inflate passes the same ConstraintLayout for
   * both rootView and root.
   */
  public CommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView answerTv,
      @NonNull ImageView avatar, @NonNull TextView creationTimeTv,
      @NonNull ConstraintLayout root, @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.answerTv = answerTv;
    this.avatar = avatar;
    this.creationTimeTv = creationTimeTv;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. The view is added below only when requested, and parent must be non-null in that case.
    View rootView = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.answer_tv;
      TextView answerTv = ViewBindings.findChildViewById(rootView, id);
      if (answerTv == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.creation_time_tv;
      TextView creationTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (creationTimeTv == null) {
        break missingId;
      }

      // The inflated root serves as the root argument, so it is cast instead of looked up and can
      // never be the missing id.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommentItemBinding(root, answerTv, avatar, creationTimeTv,
          root, name, title);
    }
    // id still holds the id whose lookup returned null. For example, if answer_tv is present but
    // avatar is absent, the message ends with the avatar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to one topic work item: author avatar and name, the work's image, a like
 * button with its count, and a comments count with a comment list. Unlike the other bindings there
 * is no bind, and the root field is private. The three-argument inflate is therefore the only
 * factory, and getRoot the only way to reach the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jaltevo.fendano.tuya.R;

/** Views of R.layout.item_topic_work: one work of a topic with its likes and comments. */
public final class TopicDetailBinding2 implements ViewBinding {
  /**
   * Private, so code outside reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final TextView commentsText;

  /**
   * A nested RecyclerView for this item's comments. Its adapter and layout manager are set by the
   * caller.
   */
  @NonNull
  public final RecyclerView commentList;

  /**
   * Only assigns the views, in the same order that inflate looks them up.
   */
  public TopicDetailBinding2(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView nameText,
      @NonNull ImageView image, @NonNull ImageView likeButton, @NonNull TextView likesText,
      @NonNull TextView commentsText, @NonNull RecyclerView commentList) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.image = image;
    this.likeButton = likeButton;
    this.likesText = likesText;
    this.commentsText = commentsText;
    this.commentList = commentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params. A true attachToParent then adds
    // the item by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Field names differ from the layout ids in two places: avatarImage is R.id.avatar and
    // nameText is R.id.name. Renaming an id means changing this lookup as well. The root must be a
    // LinearLayout or the cast throws.
    return new TopicDetailBinding2((LinearLayout) root, root.findViewById(R.id.avatar), root.findViewById(R.id.name),
        root.findViewById(R.id.image), root.findViewById(R.id.likeButton), root.findViewById(R.id.likesText),
        root.findViewById(R.id.commentsText), root.findViewById(R.id.commentList));
  }
}

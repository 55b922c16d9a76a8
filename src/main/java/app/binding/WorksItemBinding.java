/*
 * Binds the item_works card and exposes its header, drawing and doodle views, its like, share and
 * view-count controls, and its loader as fields. Only the three-argument inflate exists. It
 * inflates, optionally attaches, then looks up each child view in turn and throws as soon as one
 * is missing, naming the absent id. Views the constructor drops are still looked up, so their ids
 * are required too. getRoot returns the CardView that is also passed in as rootCard.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.widget.SandDrawing;

public final class WorksItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView mediaTitleText;

  @NonNull
  public final LinearLayout viewsContainer;

  @NonNull
  public final TextView creationTimeText;

  @NonNull
  public final SandDrawing drawingView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView viewsText;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ImageView doodleImage;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final ProgressBar videoLoader;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView likesText;

  /**
   * The coverView, doodleContainer, headerContainer, innerCard and rootCard arguments are not
   * stored. Several fields take renamed arguments, such as drawingView from doodleVideo and
   * mediaTitleText from title.
   */
  public WorksItemBinding(@NonNull CardView rootView, @NonNull ImageView avatar,
      @NonNull View coverView, @NonNull TextView creationTimeTv,
      @NonNull FrameLayout doodleContainer, @NonNull ImageView doodleImage,
      @NonNull SandDrawing doodleVideo, @NonNull ConstraintLayout headerContainer,
      @NonNull ConstraintLayout innerCard, @NonNull ImageView ivShare, @NonNull ImageButton likeBtn,
      @NonNull LinearLayout likeContainer, @NonNull TextView likesTv, @NonNull TextView name,
      @NonNull CardView rootCard, @NonNull ImageButton playPauseButton,
      @NonNull TextView title, @NonNull ProgressBar videoLoader,
      @NonNull LinearLayout viewsContainer, @NonNull TextView viewsTv) {
    this.rootView = rootView;
    this.avatarImage = avatar;
    this.creationTimeText = creationTimeTv;
    this.doodleImage = doodleImage;
    this.drawingView = doodleVideo;
    this.shareImage = ivShare;
    this.likeButton = likeBtn;
    this.likeContainer = likeContainer;
    this.likesText = likesTv;
    this.nameText = name;
    this.playPauseButton = playPauseButton;
    this.mediaTitleText = title;
    this.videoLoader = videoLoader;
    this.viewsContainer = viewsContainer;
    this.viewsText = viewsTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout params but not attached. addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View rootView = inflater.inflate(R.layout.item_works, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break straight to the exception code below,
    // skipping the constructor call. The block ends in a return, so control reaches the code after
    // it only through a break.
    missingId: {
      id = R.id.avatar;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when the id is
      // absent, which ends the block.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // coverView is only checked for presence; the constructor does not keep it.
      id = R.id.coverView;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.creation_time_tv;
      TextView creationTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (creationTimeTv == null) {
        break missingId;
      }

      id = R.id.doodleContainer;
      FrameLayout doodleContainer = ViewBindings.findChildViewById(rootView, id);
      if (doodleContainer == null) {
        break missingId;
      }

      id = R.id.doodleImage;
      ImageView doodleImage = ViewBindings.findChildViewById(rootView, id);
      if (doodleImage == null) {
        break missingId;
      }

      id = R.id.doodleVideo;
      SandDrawing doodleVideo = ViewBindings.findChildViewById(rootView, id);
      if (doodleVideo == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.inner_card;
      ConstraintLayout innerCard = ViewBindings.findChildViewById(rootView, id);
      if (innerCard == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.like_btn;
      ImageButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.like_container;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.likes_tv;
      TextView likesTv = ViewBindings.findChildViewById(rootView, id);
      if (likesTv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The card needs no lookup because the inflated root itself is used. The cast throws
      // ClassCastException if the layout's top view is not a CardView.
      CardView rootCard = (CardView) rootView;

      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoLoader;
      ProgressBar videoLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }

      id = R.id.views_container;
      LinearLayout viewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainer == null) {
        break missingId;
      }

      id = R.id.views_tv;
      TextView viewsTv = ViewBindings.findChildViewById(rootView, id);
      if (viewsTv == null) {
        break missingId;
      }

      // rootCard is passed twice, as rootView and in the rootCard slot, so getRoot returns this
      // same card.
      return new WorksItemBinding(rootCard, avatar, coverView, creationTimeTv,
          doodleContainer, doodleImage, doodleVideo, headerContainer, innerCard, ivShare, likeBtn,
          likeContainer, likesTv, name, rootCard, playPauseButton, title, videoLoader, viewsContainer,
          viewsTv);
    }
    // id still holds the last id tried, which is the first missing one in lookup order.
    // getResourceName turns it into its full resource name. For example, if R.id.likes_tv were
    // absent, the message would end with that id's package-qualified entry name likes_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

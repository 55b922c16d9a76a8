/*
 * Binds the profile tab layout. inflate builds it and calls bind, which finds nineteen views by id
 * among the root's children, fails on the first one that is absent, and passes them in a
 * fixed-order array to the private constructor. The constructor casts each slot to its field's
 * type, so bind is the only way to build an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevo.fendano.tuya.R;

/**
 * Views of R.layout.fm_profile, the "mine" tab: user header, counters, the menu rows and the
 * unread badge of the feedback row.
 */
public final class ChatBadgeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvLevel;
  @NonNull
  public final ImageView ivRank;
  @NonNull
  public final ImageView ivRefresh;
  @NonNull
  public final TextView tvLikeCount;
  @NonNull
  public final TextView tvFollowingCount;
  @NonNull
  public final TextView tvFollowerCount;
  @NonNull
  public final View likeContainer;
  @NonNull
  public final View followingContainer;
  @NonNull
  public final View followerContainer;
  @NonNull
  public final View editProfile;
  @NonNull
  public final View myWorks;
  @NonNull
  public final View chat;
  @NonNull
  public final TextView tvBadge;
  @NonNull
  public final View following;
  @NonNull
  public final View policy;
  @NonNull
  public final View setting;
  @NonNull
  public final View logout;

  /**
   * Slot order must match the ids array in bind. views[14] comes from R.id.tvBadge and is cast to
   * TextView, so reordering one side alone mismatches the fields or throws ClassCastException.
   */
  private ChatBadgeBinding(@NonNull ScrollView rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.ivAvatar = (ImageView) views[0];
    this.tvName = (TextView) views[1];
    this.tvLevel = (TextView) views[2];
    this.ivRank = (ImageView) views[3];
    this.ivRefresh = (ImageView) views[4];
    this.tvLikeCount = (TextView) views[5];
    this.tvFollowingCount = (TextView) views[6];
    this.tvFollowerCount = (TextView) views[7];
    this.likeContainer = views[8];
    this.followingContainer = views[9];
    this.followerContainer = views[10];
    this.editProfile = views[11];
    this.myWorks = views[12];
    this.chat = views[13];
    this.tvBadge = (TextView) views[14];
    this.following = views[15];
    this.policy = views[16];
    this.setting = views[17];
    this.logout = views[18];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload. parent is needed only when attachToParent is true;
   * otherwise addView throws NullPointerException.
   */
  @NonNull
  public static ChatBadgeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws with the resource name of the first required view the layout lacks. */
  @NonNull
  public static ChatBadgeBinding bind(@NonNull View rootView) {
    // Adding a view means appending its id here and reading the same index in the constructor.
    int[] ids = {R.id.ivAvatar, R.id.tvName, R.id.tvLevel, R.id.ivRank, R.id.ivRefresh, R.id.tvLikeCount,
        R.id.tvFollowingCount, R.id.tvFollowerCount, R.id.likeContainer, R.id.followingContainer,
        R.id.followerContainer, R.id.editProfile, R.id.myWorks, R.id.chat, R.id.tvBadge, R.id.following,
        R.id.policy, R.id.setting, R.id.logout};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root must be a ScrollView or this cast throws ClassCastException.
    return new ChatBadgeBinding((ScrollView) rootView, views);
  }
}

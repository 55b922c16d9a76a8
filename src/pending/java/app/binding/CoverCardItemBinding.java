package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CoverCardItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * There are two CardView arguments; only the first becomes rootView, which getRoot returns.
   * titleText is passed second, before the card and image arguments, unlike the field order.
   */
  public CoverCardItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView titleText,
      @NonNull CardView root, @NonNull ImageView avatar,
      @NonNull ImageView cover) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.avatarImage = avatar;
    this.coverImage = cover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

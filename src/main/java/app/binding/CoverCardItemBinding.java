/*
 * Holds direct references to the card root and the title, avatar and cover views of
 * item_cover_card. The inflate overloads create the hierarchy and pass it to bind. bind looks up
 * the three child views by id and hands them to the constructor. The one-argument inflate creates
 * the card without a parent and leaves it unattached.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
   * The third argument, root, is never stored, and bind fills that slot with null. The argument
   * order puts the title before the two images, which differs from the field order, so calls must
   * follow positions.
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

  /** Binds item_cover_card; views the class doesn't keep are not in the layout. */
  @NonNull
  public static CoverCardItemBinding bind(@NonNull View rootView) {
    // The cast requires the layout's top view to be a CardView; any other root type throws
    // ClassCastException here.
    return new CoverCardItemBinding((CardView) rootView, rootView.findViewById(R.id.titleText), null, rootView.findViewById(R.id.avatar), rootView.findViewById(R.id.cover));
  }

  @NonNull
  public static CoverCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cover_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

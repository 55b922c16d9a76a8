/*
 * Gives typed access to one row in the works-under-audit list: its doodle image, title and
 * reject-reason text. A row is made by inflating the layout or by binding a root view already in
 * hand. The two inflate overloads lead to the three-argument one, which inflates and then binds,
 * so the id lookups live only in bind.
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
import com.jaltevo.fendano.tuya.R;

/** Views of R.layout.item_works_audit. */
public final class ItemWorksAuditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView doodleImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRejectReason;

  /**
   * Assigns the root and the three content views. It performs no lookups itself.
   */
  public ItemWorksAuditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView doodleImage, @NonNull TextView title, @NonNull TextView tvRejectReason) {
    this.rootView = rootView;
    this.doodleImage = doodleImage;
    this.title = title;
    this.tvRejectReason = tvRejectReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorksAuditBinding bind(@NonNull View rootView) {
    return new ItemWorksAuditBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.doodleImage), rootView.findViewById(R.id.title), rootView.findViewById(R.id.tvRejectReason));
  }

  @NonNull
  public static ItemWorksAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorksAuditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Adding the row to it happens on the next line, and
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.item_works_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

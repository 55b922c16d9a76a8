/*
 * Binds the fm_select_sand layout. inflate inflates it and optionally adds it to a parent, then
 * bind looks up the RecyclerView by ID so callers get it alongside the RelativeLayout root.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Of the four parameters only the root and the RecyclerView are kept; bind passes null for the
   * other two.
   */
  public RecyclerPanelBinding(RelativeLayout root, FrameLayout frameLayout, RecyclerView recyclerView, RelativeLayout layout) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  /** Binds fm_select_sand; views the class doesn't keep are not in the layout. */
  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    return new RecyclerPanelBinding((RelativeLayout) rootView, null, rootView.findViewById(R.id.recyclerView), null);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself, which bind casts to
    // RelativeLayout, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fm_select_sand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

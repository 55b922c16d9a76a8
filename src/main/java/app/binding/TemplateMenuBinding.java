/*
 * Inflates the template_menu layout and binds its name TextView, throwing instead of returning a
 * binding when that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevo.fendano.tuya.R;

public final class TemplateMenuBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TemplateMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.template_menu, parent, false);
    if (attachToParent){
      parent.addView(rootView);
    }
    int id;
    // The labeled block is left by break only when the lookup fails. Reaching the code after it
    // therefore always means the view is missing, with id still holding the ID that was sought.
    missingId: {
      id = R.id.tvName;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }
      return new TemplateMenuBinding((LinearLayout) rootView, nameView);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView nameView;

  public TemplateMenuBinding(@NonNull LinearLayout root, @NonNull TextView nameView) {
    this.root = root;
    this.nameView = nameView;
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.jaltevo.fendano.tuya.R;

/** Views of R.layout.activity_topic_detail. */
public final class TopicDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tabHot;

  @NonNull
  public final TextView tabLatest;

  public TopicDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabHot, @NonNull TextView tabLatest) {
    this.rootView = rootView;
    this.tabHot = tabHot;
    this.tabLatest = tabLatest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBinding bind(@NonNull View rootView) {
    return new TopicDetailBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.tabHot), rootView.findViewById(R.id.tabLatest));
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

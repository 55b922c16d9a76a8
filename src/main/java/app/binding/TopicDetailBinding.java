/*
 * Gives typed access to the views of the topic detail screen. The screen has a back image, a
 * ConvenientBanner, content and summary texts, a draw button, Hot and Latest tab labels, and a
 * PullRecyclerView list. It is either inflated here or bound to a root that already exists. Both
 * inflate overloads finish in bind, so the nine lookups happen in one place.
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
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

/** Views of R.layout.activity_topic_detail. */
public final class TopicDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The hot and latest tabs are plain TextViews. Which one is active is tracked by the screen, not
   * by this binding.
   */
  @NonNull
  public final TextView tabHot;

  @NonNull
  public final TextView tabLatest;

  @NonNull
  public final ImageView backImage;

  /**
   * A ConvenientBanner from the bigkoo library. Its pages and turning are set up by the screen.
   */
  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView drawButton;

  /**
   * A PullRecyclerView from com.jaltevo.widget.pulltorefresh. It is stored here only as a typed
   * reference.
   */
  @NonNull
  public final PullRecyclerView pullView;

  /**
   * Stores each view in the order given. bind passes them in the same order, so a new view must be
   * added to both the parameter list and the bind call in matching places.
   */
  public TopicDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabHot, @NonNull TextView tabLatest,
      @NonNull ImageView backImage, @NonNull ConvenientBanner banner, @NonNull TextView tvContent,
      @NonNull TextView tvSummary, @NonNull TextView drawButton, @NonNull PullRecyclerView pullView) {
    this.rootView = rootView;
    this.tabHot = tabHot;
    this.tabLatest = tabLatest;
    this.backImage = backImage;
    this.banner = banner;
    this.tvContent = tvContent;
    this.tvSummary = tvSummary;
    this.drawButton = drawButton;
    this.pullView = pullView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBinding bind(@NonNull View rootView) {
    return new TopicDetailBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.tabHot), rootView.findViewById(R.id.tabLatest),
        rootView.findViewById(R.id.backImage), rootView.findViewById(R.id.banner), rootView.findViewById(R.id.tvContent),
        rootView.findViewById(R.id.tvSummary), rootView.findViewById(R.id.drawButton), rootView.findViewById(R.id.pullView));
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent used only for layout params. When attachToParent is true
    // it then adds the root itself, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Gives a work-detail screen typed access to the views of activity_works_detail: header controls,
 * drawing and cover, comment input and send image, the pull-to-refresh list, and status and
 * progress views. inflate creates the hierarchy and passes it to bind. bind finds each kept view
 * by id and feeds it to a long positional constructor that stores a subset and discards the rest.
 * Callers reach everything through public final fields fixed at construction, and getRoot returns
 * the RelativeLayout top view.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaltevo.fendano.tuya.widget.ChatInputEditText;
import com.jaltevo.fendano.tuya.widget.SandDrawing;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jaltevo.widget.refresh.header.WZTClassicsHeader;

public final class DrawingDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ChatInputEditText inputEdit;

  @NonNull
  public final PullRecyclerView listView;

  @NonNull
  public final SandDrawing drawingView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters are positional and many share a type, so their order must stay in step with the
   * argument list in bind. The appBar, bottomContainer, distImage, backImage2, content,
   * inputContainer, infoText, rootView2, topHeader, statusContainer, statusView, toolbar and
   * appBar0 arguments are not stored.
   */
  public DrawingDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView backImage, @NonNull ConstraintLayout bottomContainer,
      @NonNull ImageView distImage, @NonNull TextView titleText, @NonNull ImageButton moreButton,
      @NonNull ImageView avatarImage, @NonNull ImageView backImage2,
      @NonNull CoordinatorLayout content, @NonNull ImageView coverImage,
      @NonNull SandDrawing drawingView, @NonNull FrameLayout inputContainer,
      @NonNull ChatInputEditText inputEdit, @NonNull ImageView backImage3,
      @NonNull TextView infoText, @NonNull TextView nameText, @NonNull ImageButton playButton,
      @NonNull PullRecyclerView listView, @NonNull RelativeLayout rootView2,
      @NonNull WZTClassicsHeader topHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout statusContainer, @NonNull MultipleStatusView statusView,
      @NonNull CollapsingToolbarLayout toolbar, @NonNull AppBarLayout appBar0,
      @NonNull TextView statusText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.titleText = titleText;
    this.moreButton = moreButton;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.drawingView = drawingView;
    this.inputEdit = inputEdit;
    // The send image comes from the backImage3 parameter, which bind fills from R.id.backImage3.
    this.sendImage = backImage3;
    this.nameText = nameText;
    this.playButton = playButton;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.statusText = statusText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds activity_works_detail; views the class doesn't keep are not in the layout. */
  @NonNull
  public static DrawingDetailBinding bind(@NonNull View rootView) {
    // Each null fills a constructor slot that is discarded. Shifting a single argument would hand
    // a view to the wrong field, and because many slots share ImageView or TextView, the compiler
    // would not always catch it. The root cast requires a RelativeLayout top view.
    return new DrawingDetailBinding((RelativeLayout) rootView, null, rootView.findViewById(R.id.backImage), null, null, rootView.findViewById(R.id.titleText), rootView.findViewById(R.id.moreButton), rootView.findViewById(R.id.avatarImage), null, null, rootView.findViewById(R.id.coverImage), rootView.findViewById(R.id.drawingView), null, rootView.findViewById(R.id.inputEdit), rootView.findViewById(R.id.backImage3), null, rootView.findViewById(R.id.nameText), rootView.findViewById(R.id.playButton), rootView.findViewById(R.id.listView), null, null, rootView.findViewById(R.id.refreshLayout), null, null, null, null, rootView.findViewById(R.id.statusText), rootView.findViewById(R.id.progressBar));
  }

  @NonNull
  public static DrawingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only for layout params. With attachToParent true it is
    // added explicitly below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_works_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

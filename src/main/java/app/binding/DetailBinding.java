/*
 * Binds the activity_guess_game layout. inflate inflates it, optionally attaches it to a parent
 * and hands the root to bind, which looks up each child by ID and passes the results to the
 * constructor by position. The instance then exposes the cards, icons, containers, drawing view,
 * progress bar, bottom bar and sixteen text views as final fields, so callers reach them without
 * further lookups.
 */
package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaltevo.fendano.tuya.widget.SandDrawing;

public final class DetailBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  /**
   * The FrameLayout returned by getRoot; bind obtains it by casting the view it is given.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final MaterialCardView cardFirst;

  @NonNull
  public final MaterialCardView cardSecond;

  @NonNull
  public final MaterialCardView cardThird;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final MaterialCardView cardFourth;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final MaterialCardView cardFifth;

  @NonNull
  public final MaterialCardView cardSixth;

  @NonNull
  public final RelativeLayout panelMain;

  @NonNull
  public final SandDrawing drawingView;

  @NonNull
  public final ConstraintLayout containerFirst;

  @NonNull
  public final ConstraintLayout containerSecond;

  @NonNull
  public final ConstraintLayout containerThird;

  @NonNull
  public final ConstraintLayout containerFourth;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references,
   * so toggling this one field affects several children at once.
   */
  @NonNull
  public final Group groupMain;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  @NonNull
  public final ImageView iconSixth;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final TextView textTenth;

  @NonNull
  public final TextView textEleventh;

  @NonNull
  public final TextView textTwelfth;

  @NonNull
  public final TextView textThirteenth;

  @NonNull
  public final TextView textFourteenth;

  @NonNull
  public final TextView textFifteenth;

  @NonNull
  public final TextView textSixteenth;

  /**
   * Takes 53 views in the exact order bind supplies them and stores 39. The guidelines, toolbars,
   * extra layouts, imageView and the textView-numbered arguments are not kept. Because bind passes
   * arguments purely by position, adding or removing a parameter here shifts every later argument
   * there. Each of the 14 nulls in bind must stay aligned with a parameter that is not kept, for
   * example the two guidelines at argument positions 19 and 20.
   */
  public DetailBinding(FrameLayout root, ImageView coverImage, MaterialCardView cardFirst, MaterialCardView cardSecond, MaterialCardView cardThird, ImageView iconFirst, ImageView iconSecond, MaterialCardView cardFourth, ImageView iconThird, MaterialCardView cardFifth, MaterialCardView cardSixth, RelativeLayout panelMain, SandDrawing drawingView, ConstraintLayout containerFirst, ConstraintLayout containerSecond, ConstraintLayout containerThird, ConstraintLayout containerFourth, Group groupMain, Guideline guideline, Guideline guideline2, ImageView iconFourth, ImageView iconFifth, ImageView iconSixth, ImageView imageView, ProgressBar progressBar, LinearLayout bottomBar, LinearLayout layout, Toolbar toolbar, Toolbar toolbar2, Toolbar toolbar3, TextView textView, TextView textView2, TextView textView3, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth, TextView textSixth, TextView textView4, TextView textView5, TextView textView6, TextView textSeventh, TextView textEighth, TextView textNinth, TextView textTenth, TextView textEleventh, TextView textTwelfth, TextView textThirteenth, TextView textFourteenth, TextView textFifteenth, TextView textSixteenth, LinearLayout layout2) {
    this.root = root;
    this.coverImage = coverImage;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.cardFourth = cardFourth;
    this.iconThird = iconThird;
    this.cardFifth = cardFifth;
    this.cardSixth = cardSixth;
    this.panelMain = panelMain;
    this.drawingView = drawingView;
    this.containerFirst = containerFirst;
    this.containerSecond = containerSecond;
    this.containerThird = containerThird;
    this.containerFourth = containerFourth;
    this.groupMain = groupMain;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.progressBar = progressBar;
    this.bottomBar = bottomBar;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
    this.textTenth = textTenth;
    this.textEleventh = textEleventh;
    this.textTwelfth = textTwelfth;
    this.textThirteenth = textThirteenth;
    this.textFourteenth = textFourteenth;
    this.textFifteenth = textFifteenth;
    this.textSixteenth = textSixteenth;
  }

  /** Binds activity_guess_game; views the class doesn't keep are not in the layout. */
  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Each findViewById call searches the whole subtree of rootView, and its result is cast to the
    // type of the constructor parameter it fills. A view whose class in the layout differs from
    // that type therefore fails with ClassCastException here. The root itself must be a
    // FrameLayout for the first cast to succeed.
    return new DetailBinding((FrameLayout) rootView, rootView.findViewById(R.id.coverImage), rootView.findViewById(R.id.cardFirst), rootView.findViewById(R.id.cardSecond), rootView.findViewById(R.id.cardThird), rootView.findViewById(R.id.iconFirst), rootView.findViewById(R.id.iconSecond), rootView.findViewById(R.id.cardFourth), rootView.findViewById(R.id.iconThird), rootView.findViewById(R.id.cardFifth), rootView.findViewById(R.id.cardSixth), rootView.findViewById(R.id.panelMain), rootView.findViewById(R.id.drawingView), rootView.findViewById(R.id.containerFirst), rootView.findViewById(R.id.containerSecond), rootView.findViewById(R.id.containerThird), rootView.findViewById(R.id.containerFourth), rootView.findViewById(R.id.groupMain), null, null, rootView.findViewById(R.id.iconFourth), rootView.findViewById(R.id.iconFifth), rootView.findViewById(R.id.iconSixth), null, rootView.findViewById(R.id.progressBar), rootView.findViewById(R.id.bottomBar), null, null, null, null, null, null, null, rootView.findViewById(R.id.textFirst), rootView.findViewById(R.id.textSecond), rootView.findViewById(R.id.textThird), rootView.findViewById(R.id.textFourth), rootView.findViewById(R.id.textFifth), rootView.findViewById(R.id.textSixth), null, null, null, rootView.findViewById(R.id.textSeventh), rootView.findViewById(R.id.textEighth), rootView.findViewById(R.id.textNinth), rootView.findViewById(R.id.textTenth), rootView.findViewById(R.id.textEleventh), rootView.findViewById(R.id.textTwelfth), rootView.findViewById(R.id.textThirteenth), rootView.findViewById(R.id.textFourteenth), rootView.findViewById(R.id.textFifteenth), rootView.findViewById(R.id.textSixteenth), null);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params derived from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // that parent. It leaves the attachment to the explicit addView below, so the returned view is
    // the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.activity_guess_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, and its lookups start from the inflated root either way,
    // so they find the same views whether or not it was added to parent.
    return bind(root);
  }
}

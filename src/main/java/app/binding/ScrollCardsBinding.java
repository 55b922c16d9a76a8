/*
 * Holds a ScrollView root and five CardView children so callers can reach each card directly. The
 * constructor stores all six as given, without lookups or checks, and getRoot returns the
 * ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ScrollCardsBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ScrollView root;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final CardView cardThird;

  @NonNull
  public final CardView cardFourth;

  @NonNull
  public final CardView cardFifth;

  /**
   * Cards are stored in argument order, so the first CardView passed becomes cardFirst and so on
   * through cardFifth.
   */
  public ScrollCardsBinding(ScrollView root, CardView cardFirst, CardView cardSecond, CardView cardThird, CardView cardFourth, CardView cardFifth) {
    this.root = root;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.cardFourth = cardFourth;
    this.cardFifth = cardFifth;
  }
}

package app.listeners;

import android.view.View;

/**
 * Stateless, so the single INSTANCE can be shared by every view.
 */
public final class NoOpClickHandler implements View.OnClickListener {
   public static final NoOpClickHandler INSTANCE = new NoOpClickHandler();

   @Override
   public final void onClick(View it) {
      // Consumes the click without doing anything
   }
}

/*
 * Shared listener with no state; INSTANCE is the one reused object, so attaching it anywhere has
 * no click effect.
 */
package app.listeners;

import android.view.View;

import com.jaltevo.guess.ui.GuessHomeActivity;

/**
 * Click listener whose onClick does nothing.
 */
public final class HomeClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View it) {
        }

        public static final HomeClickListener INSTANCE = new HomeClickListener();
    }

/*
 * Shared long-click listener that returns false, so the long press is never consumed here.
 */
package app.ui;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    public static final NoOpLongClickListener instance = new NoOpLongClickListener();

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}

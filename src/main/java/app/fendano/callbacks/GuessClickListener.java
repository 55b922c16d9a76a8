/*
 * Handles two buttons on the sand drawing screen, chosen by action. Code 0 sends a copy of the
 * current drawing to the activity's recognizer; any other code hides the guess result view.
 */
package app.fendano.callbacks;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public final class GuessClickListener implements View.OnClickListener {

    public final DrawOnSandActivity activity;
    public final int action;

    public GuessClickListener(DrawOnSandActivity activity, int action) {

        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Bitmap bitmap = activity.sandDrawing.getTempBitmap();
                // Recognition runs on a separate mutable copy, not on the temp bitmap the drawing
                // keeps.
                Bitmap guessBitmap = bitmap.copy(bitmap.getConfig(), true);


                // copy can return null, and a zero-sized bitmap has nothing to recognize; in
                // either case the click does nothing.
                boolean guessReady = guessBitmap != null && guessBitmap.getWidth() > 0 && guessBitmap.getHeight() > 0;
                if (guessReady) {
                    try {
                        activity.recognize(guessBitmap);
                    } catch (Exception e) {
                        Toast.makeText(activity, "没猜到你画的是什么呀", Toast.LENGTH_SHORT).show();
                        Log.e("sand", String.valueOf(e.getLocalizedMessage()), e);
                    }

                }
                break;
            }
            default: {
                activity.guessResultView.setVisibility(View.GONE);
            }
        }
    }
}

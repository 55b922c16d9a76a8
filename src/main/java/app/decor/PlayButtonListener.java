/*
 * Makes the play/pause button visible again when a SandDrawing replay reports that it has
 * finished, undoing the hide done before playback.
 */
package app.decor;

import android.view.View;
import android.widget.ImageButton;

import com.jaltevo.fendano.tuya.widget.SandDrawing;

import kotlin.jvm.internal.Intrinsics;

public final class PlayButtonListener implements SandDrawing.OnFinishListener {
    public final ImageButton playPauseButton;

    @Override
    public final void onFinished() {
        View imageButton = (View) playPauseButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "playPauseButton");
        imageButton.setVisibility(View.VISIBLE);

    }

    public PlayButtonListener(ImageButton playPauseButton) {
        this.playPauseButton = playPauseButton;
    }
}

/*
 * Runs when a SandDrawing replay finishes. If the video dialog has a video id, it shows the web
 * view and starts its video; otherwise it shows the play button again so the replay can be
 * restarted.
 */
package app.decor;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.widget.SandDrawing;
import com.jaltevo.fendano.tuya.widget.VideoDialog;

import kotlin.jvm.internal.Intrinsics;

public final class VideoStateListener implements SandDrawing.OnFinishListener {
    public final VideoDialog videoDialog;
    public final ImageButton playPauseButton;

    @Override
    public final void onFinished() {
        VideoDialog videoDialog = this.videoDialog;
        View btnStartPlay = (View) this.playPauseButton;

        Intrinsics.checkNotNullParameter(videoDialog, "this$0");
        // An id that is null or empty counts as none.
        if (!TextUtils.isEmpty(videoDialog.videoId)) {
            WebView webView = (WebView) videoDialog.findViewById(R.id.webview);
            webView.setVisibility(View.VISIBLE);
            // Plays the first video element in the loaded page; passing null as the callback
            // discards the script's result.
            webView.evaluateJavascript("document.querySelector('video').play();", null);
        } else {
            Intrinsics.checkNotNullExpressionValue(btnStartPlay, "playPauseButton");
            btnStartPlay.setVisibility(View.VISIBLE);
        }

    }

    public VideoStateListener(VideoDialog videoDialog, ImageButton playPauseButton) {
        this.videoDialog = videoDialog;
        this.playPauseButton = playPauseButton;
    }
}

/*
 * Centered popup showing one saved work. It shows the author, avatar, view count, title and date
 * from the AppWork bean, plus an optional drawing replay and an optional tutorial video in a
 * WebView. initPopupContent fills the header and shows the cover and loader. A second later it
 * starts the replay if file is set and asks the lazily created TutorialPresenter for the tutorial
 * if videoId is set. The presenter answers through the TutorialView methods, and only
 * showTutorialError acts on its answer. The JavaScript bridge hides the web view again when the
 * video ends.
 */
package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import app.decor.ClickHandler;
import app.listeners.ActivityClickHandler;
import app.decor.VideoStateListener;
import app.mvp.TutorialView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.DrawModel;
import com.jaltevo.fendano.tuya.bean.TutorialCategory;
import com.jaltevo.fendano.tuya.presenter.TutorialPresenter;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

import app.util.DateFormatUtils;

import java.io.File;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

@StabilityInferred(parameters = 0)
public final class VideoDialog extends CenterPopupView implements TutorialView {
    public final AppWork bean;
    public final File file;
    public final String videoId;
    /**
     * Filled by VideoDialogPresenterProvider on the first getValue, so the presenter does not
     * exist until initPopupContent runs.
     */
    public final Lazy tutorialPresenterLazy;
    public static final int STABLE;

    private final TutorialPresenter getTutorialPresenter() {
        return (TutorialPresenter) this.tutorialPresenterLazy.getValue();
    }

    public final AppWork getBean() {
        return this.bean;
    }

    public final File getFile() {
        return this.file;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_video_works;
    }

    @Override
    public PullRecyclerView getPullView() {
        // This dialog has no pull-to-refresh list.
        return null;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(boolean success, String message, int code) {
        TutorialView.super.showMessage(success, message, code);
    }

    /**
     * Errors are ignored, so a failed tutorial request leaves the cover and loader showing.
     */
    @Override
    public void showError(String error, int code) {
    }

    @Override
    public void showCategories(List<TutorialCategory> list) {
    }

    @Override
    public void showPageState(boolean isEmpty, boolean isError, boolean canLoadMore, String message) {
    }

    @Override
    public void showTutorials(boolean refresh, List<AppTutorial> list, Integer total) {
    }

    /**
     * A non-null url is loaded into the WebView; null does nothing. The cover and loader are
     * hidden. With no drawing to replay the web view shows at once; else it stays INVISIBLE,
     * keeping its layout space, until the replay ends (VideoStateListener).
     */
    @Override
    public void showTutorialError(String url) {
        if (url != null) {
            View coverView = this.findViewById(R.id.coverView);
            coverView.setVisibility(View.GONE);
            View loaderView = this.findViewById(R.id.videoLoader);
            loaderView.setVisibility(View.GONE);
            WebView webView = (WebView)this.findViewById(R.id.webview);
            webView.setVisibility(this.file == null ? View.VISIBLE : View.INVISIBLE);
            WebSettings settings = webView.getSettings();
            // JavaScript must be on for the scripts injected in onPageFinished and for the page to
            // call the bridge.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
            settings.setLoadsImagesAutomatically(false);
            webView.setWebViewClient(new VideoDialog.VideoWebViewClient());
            // Registered under the name Android, which the injected onended handler calls.
            webView.addJavascriptInterface(new VideoDialog.VideoEndedBridge(this.getContext()), "Android");
            webView.setWebChromeClient(new VideoDialogChromeClient());
            webView.getSettings().setMixedContentMode(0);
            Log.e("ddj", "url:" + url);
            webView.loadUrl(url);
        }

    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        // Attaching here creates the presenter through the lazy and lets its results reach this
        // dialog before any request is sent.
        this.getTutorialPresenter().attachView(this);
        this.findViewById(R.id.close).setOnClickListener((new ActivityClickHandler(this, 14)));
        ((TextView)this.findViewById(R.id.name)).setText(this.bean.getAuthorNickname());
        RequestManager requests = Glide.with(this.getContext());
        // The avatar gets corners with a 100-pixel radius.
        requests.load(this.bean.getAvatarUrl()).transform(new RoundedCorners(100)).into((ImageView)this.findViewById(R.id.avatar));
        ((TextView)this.findViewById(R.id.views_tv)).setText(this.bean.getViewCount() == null ? "0" : String.valueOf(this.bean.getViewCount()));
        ((TextView)this.findViewById(R.id.title)).setText(this.bean.getName());
        // A null or empty create time leaves the date label as the layout has it. Otherwise the
        // time is parsed and reformatted.
        if (!TextUtils.isEmpty(this.bean.getCreateTime())) {
            TextView createTimeView = (TextView)this.findViewById(R.id.creation_time_tv);
            createTimeView.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(this.bean.getCreateTime())));
        }

        SandDrawing drawing = (SandDrawing)this.findViewById(R.id.doodleVideo);
        ImageButton playButton = (ImageButton)this.findViewById(R.id.play_pause_button);
        playButton.setOnClickListener(new ClickHandler(playButton, this, drawing, 0));
        View coverView = this.findViewById(R.id.coverView);
        // In this class, only showTutorialError hides the cover and loader again.
        coverView.setVisibility(View.VISIBLE);
        View loaderView = this.findViewById(R.id.videoLoader);
        loaderView.setVisibility(View.VISIBLE);
        // Both delayed tasks use a Handler on the calling thread's looper and run 1000 ms after
        // the content is set up.
        if (this.file != null) {
            (new Handler()).postDelayed(() -> replay(drawing, playButton), 1000L);
        }

        if (this.videoId != null) {
            (new Handler()).postDelayed(() -> loadTutorial(this), 1000L);
        }
    }

    /**
     * Replays the saved .dg drawing. When it ends, VideoStateListener plays the video or shows the
     * play button again. A file that does not parse plays nothing.
     */
    public final void replay(SandDrawing drawing, ImageButton playButton) {
        playButton.setVisibility(View.GONE);
        DrawModel model = null;
        try {
            // Any exception while reading or parsing, such as a missing file or malformed JSON,
            // leaves model null, and nothing is replayed.
            model = new Gson().fromJson(FilesKt.readText(this.file, Charsets.UTF_8), DrawModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model != null) {
            drawing.loadBrushTiles(1, 10, model.getSandIndex());
            drawing.loadDrawModel(model, new VideoStateListener(this, playButton));
        }
    }

    /**
     * Static so the posted lambda can call it with the dialog. It sends the stored videoId to the
     * presenter's detail request.
     */
    public static void loadTutorial(VideoDialog dialog) {
        dialog.getTutorialPresenter().loadTutorialDetail(dialog.videoId);
    }

    public VideoDialog(Context context, AppWork bean, File file, String videoId) {
        super(context);
        this.bean = bean;
        this.file = file;
        this.videoId = videoId;
        // The presenter is not built until first use.
        this.tutorialPresenterLazy = LazyKt.lazy(VideoDialogPresenterProvider.INSTANCE);
    }

    static {
        STABLE = 0;
    }

    /**
     * Inner class so its callback can reach the dialog. JavascriptInterface methods run off the UI
     * thread, so the visibility change is posted to the view.
     */
    public final class VideoEndedBridge {

        @JavascriptInterface
        public final void onVideoEnded() {
            VideoDialog.this.post(() -> VideoDialog.this.findViewById(R.id.webview).setVisibility(View.INVISIBLE));
        }

        /**
         * The context argument is not stored.
         */
        public VideoEndedBridge(Context mContext) {
        }
    }

    public static final class VideoWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page load, these scripts force a white background, hide the video's
            // built-in controls, pause the video and set its end handler to call the bridge.
            // querySelector finds only the first video element.
            view.evaluateJavascript("var style = document.createElement('style'); style.innerHTML = 'body { background-color: white !important; }'; document.head.appendChild(style);", null);
            view.evaluateJavascript("var style = document.createElement('style'); style.innerHTML = 'video::-webkit-media-controls { display:none !important; }'; document.head.appendChild(style);", null);
            view.evaluateJavascript("document.querySelector('video').pause();", null);
            view.evaluateJavascript("document.querySelector('video').onended = function() {   Android.onVideoEnded();};", null);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return url.startsWith("bilibili://video") ? true : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }
}

/*
 * One-argument callback with two behaviours chosen by kind, where the receiver is the activity
 * passed at construction and is cast to match. Kind 0 takes a StickerBean and loads it into
 * DrawOnSandActivity. Any other kind takes a String result on SplashActivity: it either finishes
 * the splash screen or records privacy consent and starts the launcher.
 */
package app.fendano.callbacks;

import android.preference.PreferenceManager;

import app.base.BaseActivity;
import app.download.DownloadTask;
import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.SplashActivity;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.functions.Function1;

public final class ResultCallback implements Function1 {
    public final int kind;
    public final Object receiver;

    public ResultCallback(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.receiver = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DrawOnSandActivity drawOnSandActivity = (DrawOnSandActivity) this.receiver;
                StickerBean stickerBean = (StickerBean) obj;
                Objects.requireNonNull(drawOnSandActivity);
                try {
                    // Category "2" stickers are downloaded to a file named after the URL's last
                    // path segment, passing StickerLoadCallback (kind 1) and ViewActionListener
                    // (kind 0). Other categories are loaded as a bitmap through Glide into
                    // StickerLoadTarget. For example, a URL ending in /a/b.png is saved as b.png.
                    if ("2".equals(stickerBean.getCategory())) {
                        new DownloadTask(drawOnSandActivity.getApplicationContext(), stickerBean.getUrl().substring(stickerBean.getUrl().lastIndexOf("/") + 1), new StickerLoadCallback(drawOnSandActivity, stickerBean, 1), new ViewActionListener(drawOnSandActivity, 0)).execute(stickerBean.getUrl());
                    } else {
                        com.bumptech.glide.Glide.with(drawOnSandActivity.getContext()).asBitmap().load(stickerBean.getUrl()).into(new StickerLoadTarget(drawOnSandActivity, stickerBean));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            default:
                SplashActivity splashActivity = (SplashActivity) this.receiver;
                String str = (String) obj;
                Objects.requireNonNull(splashActivity);
                // "1" finishes the splash screen. "2" stores privacy as true and then launches
                // with ModelCallback.MODEL_NAME. Any other value, including null, does nothing.
                if ("1".equals(str)) {
                    splashActivity.finish();
                    return null;
                } else if (!"2".equals(str)) {
                    return null;
                } else {
                    PreferenceManager.getDefaultSharedPreferences(splashActivity).edit().putBoolean("privacy", true).apply();
                    splashActivity.launcher.launch(ModelCallback.MODEL_NAME);
                    return null;
                }
        }
    }
}

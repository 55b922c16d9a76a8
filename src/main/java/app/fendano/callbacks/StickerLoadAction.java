/*
 * Function called with a sticker bean that starts loading the sticker's image according to its
 * category. Category "2" downloads the file with a DownloadTask, using StickerLoadCallback for the
 * file and ViewActionListener kind 1 for cancel. Every other category loads a bitmap with Glide
 * into a StickerImageTarget. The function returns null in every case.
 */
package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.util.Objects;

import app.download.DownloadTask;
import kotlin.jvm.functions.Function1;

public final class StickerLoadAction implements Function1 {
    public final MagicDrawActivity activity;

    public StickerLoadAction(MagicDrawActivity magicDrawActivity) {
        this.activity = magicDrawActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        StickerBean stickerBean = (StickerBean) obj;
        MagicDrawActivity magicDrawActivity = this.activity;

        Objects.requireNonNull(magicDrawActivity);
        try {
            if ("2".equals(stickerBean.getCategory())) {
                // Example: a URL ending in "packs/star.png" gives "star.png". A URL with no slash
                // gives the whole URL, because lastIndexOf returns -1.
                String substring = stickerBean.getUrl().substring(stickerBean.getUrl().lastIndexOf("/") + 1);
                new DownloadTask(magicDrawActivity.getApplicationContext(), substring, new StickerLoadCallback(magicDrawActivity, stickerBean, 2), new ViewActionListener(magicDrawActivity, 1)).execute(stickerBean.getUrl());
            }
            else {
                com.bumptech.glide.Glide.with(magicDrawActivity.getContext()).asBitmap().load(stickerBean.getUrl()).into(new StickerImageTarget(magicDrawActivity, stickerBean));
            }
            return null;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }
}

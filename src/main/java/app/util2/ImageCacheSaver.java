/*
 * Loads an image URL through Glide as a bitmap, writes it as a PNG into the app's cache directory
 * under a name derived from the URL, and posts the file to a callback on the main looper. The
 * callback runs only when both the load and the write succeed. Load failures reach CustomTarget's
 * default onLoadFailed, which calls nothing.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.tasks.TaskRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCacheSaver {

    public interface FileCallback {
        void onFileReady(File file);
    }

    public static void saveImageToCache(Context context, String url, FileCallback callback) {
        // RESOURCE keeps the decoded image in Glide's disk cache, and the memory cache stays on.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
        Glide.with(context).asBitmap().load(url).apply(options).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                File file = saveImageToFile(context, url, resource);
                if (file != null) {
                    // Posting to the main looper runs the callback as a later main-thread message.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(callback, file, 1));
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private static File saveImageToFile(Context context, String url, Bitmap bitmap) {
        File cacheDir = context.getCacheDir();
        String fileName = url.replaceAll("[^a-zA-Z0-9-_\\.]", "_"); // 替换URL中的非法字符
        File file = new File(cacheDir, fileName);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); // 以PNG格式保存
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning null tells onResourceReady to skip the callback.
            return null; // 保存失败，返回null
        }

        return file; // 返回保存的文件
    }

}

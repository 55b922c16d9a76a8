package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.tasks.TaskRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCacheSaver {

    public interface FileCallback {
        void onFileReady(File file);
    }

    public static void saveImageToCache(Context context, String url, FileCallback callback) {
        t1.e_2 options = new t1.e_2().h(d1.k_2.d).z(false);
        com.bumptech.glide.c_2.e(context).i().P(url).G_2(options).J(new u1.f_2() {
            @Override
            public void a(Object resource, v1.d_2 transition) {
                File file = saveImageToFile(context, url, (Bitmap) resource);
                if (file != null) {
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(callback, file, 1));
                }
            }

        });
    }

    private static File saveImageToFile(Context context, String url, Bitmap bitmap) {
        File cacheDir = context.getCacheDir();
        String fileName = url.replaceAll("[^a-zA-Z0-9-_\\.]", "_"); // 替换URL中的非法字符
        File file = new File(cacheDir, fileName);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); // 以PNG格式保存
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null; // 保存失败，返回null
        }

        return file; // 返回保存的文件
    }

}

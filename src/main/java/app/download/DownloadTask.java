package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a URL into the cache directory under the given file name (a file already there is
 * reused), then reports the file, or the failure, on the main thread.
 */
public class DownloadTask {
    public interface FileCallback {
        void onFileReady(File file);
    }

    public interface ErrorCallback {
        void onLoadFailed();
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public final Context context;
    public final String fileName;
    public final FileCallback callback;
    public final ErrorCallback errorCallback;

    public DownloadTask(Context context, String fileName, FileCallback callback, ErrorCallback errorCallback) {
        this.context = context;
        this.fileName = fileName;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    public void execute(String url) {
        Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            File file = download(url);
            handler.post(() -> {
                if (file != null) {
                    callback.onFileReady(file);
                } else if (errorCallback != null) {
                    errorCallback.onLoadFailed();
                }
            });
        });
    }

    public File download(String url) {
        File file = new File(context.getCacheDir(), fileName);
        if (file.exists() && file.length() > 0) {
            return file;
        }
        File part = new File(context.getCacheDir(), fileName + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return part.renameTo(file) ? file : null;
        } catch (Exception e) {
            e.printStackTrace();
            part.delete();
            return null;
        }
    }
}

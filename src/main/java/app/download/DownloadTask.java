package app.download;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one url into the cache directory under fileName, then hands the file to the callback;
 * a failed download calls the error callback instead.
 */
public class DownloadTask extends AsyncTask<String, Void, File> {

    public interface FileCallback {
        void onFileReady(File file);
    }

    public interface ErrorCallback {
        void onLoadFailed();
    }

    private final File target;
    private final FileCallback callback;
    private final ErrorCallback errorCallback;

    public DownloadTask(Context context, String fileName, FileCallback callback, ErrorCallback errorCallback) {
        this.target = new File(context.getCacheDir(), fileName);
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    protected File doInBackground(String... urls) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) return null;
            File part = new File(target.getPath() + ".part");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            return part.renameTo(target) ? target : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            if (callback != null) callback.onFileReady(file);
        } else if (errorCallback != null) {
            errorCallback.onLoadFailed();
        }
    }
}

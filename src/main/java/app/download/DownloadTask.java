/*
 * The caller runs this AsyncTask with the url as the first argument. doInBackground downloads with
 * OkHttp into a temporary file, and onPostExecute then gets the file, or null when anything went
 * wrong. Success goes to callback; null goes to cancelListener, which may itself be null.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;

import app.listener.CancelListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one url into the app's cache directory under the given file name, off the main thread,
 * then hands the file to the callback, or tells the cancel listener when the download failed.
 */
public class DownloadTask extends AsyncTask<String, Void, File> {
    public interface FileCallback {
        void onFileReady(File file);
    }

    public final Context context;
    public final String fileName;
    public final FileCallback callback;
    public final CancelListener cancelListener;

    public DownloadTask(Context context, String fileName, FileCallback callback, CancelListener cancelListener) {
        this.context = context;
        this.fileName = fileName;
        this.callback = callback;
        this.cancelListener = cancelListener;
    }

    @Override
    public File doInBackground(String[] urls) {
        // The same fileName always maps to the same cache path, so an earlier file with that name
        // is overwritten.
        File file = new File(context.getCacheDir(), fileName);
        // Try-with-resources closes the response even on an early return or an exception.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).build()).execute()) {
            // A non-2xx status or a missing body returns null before the file is opened, so
            // nothing is written.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in chunks of up to 8192 bytes until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes whatever was partly written, so a failed download leaves no truncated file
            // in the cache.
            file.delete();
            return null;
        }
    }

    @Override
    public void onPostExecute(File file) {
        // Runs on the main thread. Only callback is called unconditionally, so it must be
        // non-null, while a null cancelListener just means failures go unreported.
        if (file != null) {
            callback.onFileReady(file);
        } else if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}

/*
 * Downloads an APK from a URL on a background thread behind a modal progress dialog, then hands
 * the saved file to the system installer. onPreExecute builds the dialog and keeps its progress
 * bar and label in fields. doInBackground streams the response into the app's external downloads
 * folder and publishes percentages, which onProgressUpdate writes into those views. onPostExecute
 * dismisses the dialog and, if a file came back, launches the install intent. The fields set in
 * onPreExecute must exist before the later callbacks, which AsyncTask's call order ensures when
 * execute is called on the main thread.
 */
package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.jaltevo.fendano.tuya.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Takes no parameters, reports progress as an Integer percentage, and yields the saved File, or
 * null on any failure.
 */
public final class ApkDownloadTask extends AsyncTask<Void, Integer, File> {

    public final Activity activity;
    public final String url;
    public Dialog dialog;
    public ProgressBar progressBar;
    public TextView progressText;

    public ApkDownloadTask(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        Dialog dialog = new Dialog(this.activity);
        dialog.setContentView(R.layout.dialog_progress);
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        dialog.setCancelable(false);
        View findViewById = dialog.findViewById(R.id.progressBar);
        this.progressBar = (ProgressBar) findViewById;
        View findViewById2 = dialog.findViewById(R.id.progressText);
        this.progressText = (TextView) findViewById2;
        // If no window manager or display is found, the metrics keep their zero defaults and the
        // computed width is 0.
        DisplayMetrics dm = new DisplayMetrics();
        Context context = dialog.getContext();
        WindowManager windowManager = ContextCompat.getSystemService(context, WindowManager.class);
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(dm);
            }
        }
        // The dialog takes 80% of the screen width; for a 1080 px wide screen, 1080 * 0.8 = 864
        // px.
        int width2 = (int) (((double) dm.widthPixels) * 0.8d);
        Window window = dialog.getWindow();
        if (window != null) {
            // A height of -2 is WRAP_CONTENT, so the height follows the layout.
            window.setLayout(width2, -2);
        }
        this.dialog = dialog;
        dialog.show();
    }

    @Override
    public File doInBackground(Void[] params) {
        Response execute = null;
        FileOutputStream fileOutputStream = null;
        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            Request.Builder requestBuilder = builder.url(this.url);
            // A blocking call, which is allowed here because this method runs off the main thread.
            execute = client.newCall(requestBuilder.build()).execute();
            // A non-2xx status gives null; the finally block still closes the response.
            if (!execute.isSuccessful()) {
                return null;
            }
            ResponseBody responseBody = execute.body();
            // With no body, inputStream is null, the loop ends on its first pass and an empty file
            // is returned.
            InputStream inputStream = responseBody != null ? responseBody.byteStream() : null;
            ResponseBody responseBody2 = execute.body();
            // contentLength is -1 when the server sends no length, which turns off progress
            // reports below.
            long contentLength = responseBody2 != null ? responseBody2.contentLength() : -1;
            // The name is fixed, so each download replaces the previous file.
            File file = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "downloaded_app.apk");
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            long j = 0;
            while (true) {
                Integer valueOf = inputStream != null ? Integer.valueOf(inputStream.read(buffer)) : null;
                int intValue = valueOf != null ? valueOf.intValue() : -1;
                if (valueOf != null && intValue != -1) {
                    fileOutputStream.write(buffer, 0, intValue);
                    j += (long) intValue;
                    // The multiplication happens in long before dividing, so small fractions don't
                    // truncate to 0: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25. The
                    // check also avoids dividing by zero.
                    if (contentLength > 0) publishProgress(Integer.valueOf((int) ((100 * j) / contentLength)));
                } else {
                    // Closing here and again in finally is harmless, since a second close of a
                    // FileOutputStream does nothing.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return file;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, IO or runtime, yields null, so onPostExecute shows no installer.
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (execute != null) {
                // Closing the response releases its connection and body.
                execute.close();
            }
        }
    }

    @Override
    public void onPostExecute(File file) {
        super.onPostExecute(file);
        Dialog dialog = this.dialog;
        // The dialog is dismissed whether or not the download succeeded.
        dialog.dismiss();
        if (file != null) {
            // getUriForFile needs a FileProvider with authority package name + ".fileprovider"
            // whose paths cover the downloads folder; otherwise it throws.
            Uri uriForFile = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            // The installer reads the file through the content URI, so it needs this read grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        }
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(Arrays.copyOf(values, values.length));
        Integer value = values[0];
        // A null progress value is shown as 0%.
        int intValue = 0;
        if (value != null) {
            intValue = value;
        }
        this.progressBar.setProgress(intValue);
        this.progressText.setText(intValue + "%");
    }
}

/*
 * Shows the JPEG files found in an image directory as a grid of square thumbnails. onCreate sets
 * up the shared image loader and starts LoadImagesTask, which fills imagePaths off the main thread
 * behind a progress dialog. Its onPostExecute then toggles the info text and creates the
 * ImageAdapter, which reads imagePaths by position and hands each thumbnail to the image loader.
 * The adapter is built only after the list is filled, so getCount never runs before imagePaths
 * exists. Returning to the activity recreates it, so the directory is scanned again.
 */
package com.jaltevo.fendano.tuya.ui;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.base.ActionClickListener2;
import app.base.SwitchClickListener;
import app.fendano.callbacks.PhotoClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import app.util2.ImageStorage;

import com.jaltevo.fendano.tuya.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class MySandCreationActivity extends AppCompatActivity {
    /**
     * Created only in onPostExecute, once imagePaths is filled, and null until then.
     */
    public ImageAdapter adapter;
    public GridView imageGrid;
    /**
     * Paths of the matching .jpg files in descending name order; each LoadImagesTask run replaces
     * the whole list.
     */
    public List<String> imagePaths;
    public ImageLoader imageLoader;
    public TextView infoText;
    /**
     * Used as the scan loop's start index and as the empty-list threshold in onPostExecute.
     */
    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sand_creation);
        this.imageGrid = (GridView) findViewById(R.id.image_list);
        this.infoText = (TextView) findViewById(R.id.info_txt);
        // One image loader for the app; only the first configuration takes effect.
        this.imageLoader = ImageLoader.getInstance();
        if (!this.imageLoader.isInited()) {
            this.imageLoader.init(new ImageLoaderConfiguration.Builder(this).build());
        }
        // Scanning runs in the background, and the grid has no adapter until onPostExecute.
        new LoadImagesTask().execute(new Object[0]);
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new SwitchClickListener(this, 4));
        ((ImageView) findViewById(R.id.btndeleteall)).setOnClickListener(new ActionClickListener2(this, 6));
        // Request code 102 must match the check in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
        }
    }

    /**
     * Deletes children before their parent, because File.delete fails on a non-empty directory.
     * listFiles returns null on an I/O error, so that branch is skipped and only the file itself
     * is tried. Failures pass silently, since delete's boolean result is discarded.
     */
    public void deleteRecursive(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        file.delete();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty if the request was interrupted.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // Only the first result is checked, as the request asks for a single permission.
            // setText leaves visibility alone, so the message stays hidden if onPostExecute has
            // already set the view to GONE.
            this.infoText.setText(R.string.need_pemission);
        }
    }

    @Override
    public void onRestart() {
        // Recreating the activity on restart reruns onCreate, so images saved while it was in the
        // background show up in a fresh scan.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    /**
     * Serves imagePaths to the grid, reading the outer list directly on every call rather than
     * holding its own copy.
     */
    public class ImageAdapter extends BaseAdapter {
        public LayoutInflater inflater = ((LayoutInflater) MySandCreationActivity.this.getSystemService("layout_inflater"));
        public int itemWidth = 0;
        public int itemHeight = 0;

        public class ViewHolder {
            public ImageView thumbnail;
        }

        public MySandCreationActivity getActivity() {
            return MySandCreationActivity.this;
        }

        public ImageAdapter() {
            // Each cell is a square half the screen width wide, e.g. a 1080 px wide screen gives
            // 540 x 540 cells.
            this.itemWidth = MySandCreationActivity.this.getResources().getDisplayMetrics().widthPixels / 2;
            this.itemHeight = this.itemWidth;
        }

        @Override
        public int getCount() {
            return MySandCreationActivity.this.imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return MySandCreationActivity.this.imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View newView;
            ViewHolder holder;
            // A new cell is inflated once and its ImageView is cached in the tag, so recycled
            // cells skip findViewById.
            if (convertView == null) {
                newView = this.inflater.inflate(R.layout.image_view, (ViewGroup) null);
                holder = new ViewHolder();
                holder.thumbnail = (ImageView) newView.findViewById(R.id.ivImageThumb);
                newView.setTag(holder);
            } else {
                newView = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            // Display the thumbnail through the image loader
            String uri = Uri.parse("file://" + MySandCreationActivity.this.imagePaths.get(position)).toString();
            MySandCreationActivity.this.imageLoader.displayImage(uri, holder.thumbnail);
            // Size and click listener are set on every bind because a recycled view may have held
            // another position. The listener receives this adapter and the current position.
            holder.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight));
            holder.thumbnail.setOnClickListener(new PhotoClickListener(this, position));
            return newView;
        }
    }

    /**
     * Scans the directory on a worker thread, while onPreExecute and onPostExecute run on the main
     * thread around it.
     */
    public class LoadImagesTask extends AsyncTask<Object, Void, Object> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // No dialog is created for a finishing activity, which is why onPostExecute checks for
            // null before dismissing.
            if (!MySandCreationActivity.this.isFinishing()) {
                this.progressDialog = new ProgressDialog(MySandCreationActivity.this);
                this.progressDialog.setMessage("Loading...");
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(true);
                this.progressDialog.show();
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            String dcimDir = ImageStorage.getDcimDir(false);
            // A new list is assigned before any check, so onPostExecute finds a list that is empty
            // when the directory is missing or has no matches.
            MySandCreationActivity.this.imagePaths = new ArrayList();
            File file = new File(dcimDir);
            if (file.exists()) {
                String[] list = file.list();
                // list() returns null when the directory can't be read, and the null test in the
                // loop condition then skips the loop.
                for (int i = INITIAL_VALUE; list != null && i < list.length; i++) {
                    File file2 = new File(file.getPath() + "/" + list[i]);
                    // The suffix test is case-sensitive and has no dot: a.jpg matches, a.JPG does
                    // not, and any name ending in jpg is taken.
                    if (file2.getName().endsWith("jpg")) {
                        MySandCreationActivity.this.imagePaths.add(file2.getPath());
                    }
                }
                // Sorts by descending string order, e.g. b.jpg comes before a.jpg.
                Collections.sort(MySandCreationActivity.this.imagePaths, Collections.reverseOrder());
            }
            // The result is not used, because onPostExecute reads imagePaths directly.
            return true;
        }

        @Override
        public void onPostExecute(Object obj) {

            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // The info text is shown only when no images were found.
            if ( MySandCreationActivity.this.imagePaths.size() > INITIAL_VALUE) {
                 MySandCreationActivity.this.infoText.setVisibility(View.GONE);
            } else {
                 MySandCreationActivity.this.infoText.setVisibility(View.VISIBLE);
            }
            // A fresh adapter is built on every run, after the list is complete.
            MySandCreationActivity.this.adapter = new ImageAdapter();
             MySandCreationActivity.this.imageGrid.setAdapter( MySandCreationActivity.this.adapter);
        }
    }
}

package com.jaltevo.fendano.tuya.ui;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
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
import app.coroutine.AppLogger;
import decode.DefaultDecoder;
import diskcache.UnlimitedFileCache;
import download.DefaultDownloader;
import imagehelpers.SimpleImageHelper;
import imageloader.ConfigDefaults;
import imageloader.DisplayOptions;
import imageloader.ImageLoaderConfig;
import imageloader.ImageLoaderCore;
import imageloader.LoadAndDisplayTask;
import imageloader.LoaderEngine;
import imageloader.LoadingInfo;
import imageloader.ProcessAndDisplayTask;
import imageloader.SubmitTask;
import memorycache.LruBitmapCache;
import app.model.ImageSize;
import sizing.SizeDefaults;
import storage.StorageHelper;
import app.imageloader.target.ImageViewTarget;
import app.util2.ImageStorage;

import com.jaltevo.fendano.tuya.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class MySandCreationActivity extends AppCompatActivity {
    public ImageAdapter adapter;
    public GridView imageGrid;
    public List<String> imagePaths;
    public ImageLoaderCore imageLoader;
    public TextView infoText;
    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sand_creation);
        this.imageGrid = (GridView) findViewById(R.id.image_list);
        this.infoText = (TextView) findViewById(R.id.info_txt);
        // Double-checked locking, so only one ImageLoaderCore is ever created even if two threads
        // get here at once.
        if (ImageLoaderCore.instance == null) {
            synchronized (ImageLoaderCore.class) {
                if (ImageLoaderCore.instance == null) {
                    ImageLoaderCore.instance = new ImageLoaderCore();
                }
            }
        }
        this.imageLoader = ImageLoaderCore.instance;
        ImageLoaderConfig.Builder configBuilder = new ImageLoaderConfig.Builder(this);
        // An executor already on the builder is kept and flagged as custom. Otherwise a default
        // one is created.
        if (configBuilder.taskExecutor == null) {
            configBuilder.taskExecutor = ConfigDefaults.createExecutor(3, 3, 1);
        } else {
            configBuilder.customExecutor = true;
        }
        if (configBuilder.cachedTaskExecutor == null) {
            configBuilder.cachedTaskExecutor = ConfigDefaults.createExecutor(3, 3, 1);
        } else {
            configBuilder.customCachedExecutor = true;
        }
        if (configBuilder.diskCache == null) {
            if (configBuilder.fileNameGenerator == null) {
                configBuilder.fileNameGenerator = new SimpleImageHelper();
            }
            Context context = configBuilder.context;
            SimpleImageHelper nameGenerator = configBuilder.fileNameGenerator;
            File cacheDir = StorageHelper.getCacheDirectory(context, false);
            File file = new File(cacheDir, "uil-images");
            // If the "uil-images" subfolder can't be created, the cache directory itself is used.
            if (file.exists() || file.mkdir()) {
                cacheDir = file;
            }
            bindDiskCache(configBuilder, context, cacheDir, nameGenerator);
        }
        if (configBuilder.memoryCache == null) {
            Context context2 = configBuilder.context;
            // "activity" is Context.ACTIVITY_SERVICE.
            ActivityManager activityManager = (ActivityManager) context2.getSystemService("activity");
            int memoryClass = activityManager.getMemoryClass();
            // Apps declaring a large heap get the large memory class
            if ((context2.getApplicationInfo().flags & 1048576) != 0) {
                memoryClass = activityManager.getLargeMemoryClass();
            }
            // One eighth of the available heap, in bytes
            configBuilder.memoryCache = new LruBitmapCache(((memoryClass * 1048576) / 8));
        }
        if (configBuilder.downloader == null) {
            configBuilder.downloader = new DefaultDownloader(configBuilder.context);
        }
        if (configBuilder.decoder == null) {
            configBuilder.decoder = new DefaultDecoder(false);
        }
        if (configBuilder.defaultOptions == null) {
            configBuilder.defaultOptions = new DisplayOptions.Builder().build();
        }
        ImageLoaderConfig config = new ImageLoaderConfig(configBuilder, null);
        ImageLoaderCore loader = this.imageLoader;
        // Only the first configuration takes effect. On later starts of this activity, including
        // each onRestart, the new config is dropped and a warning is logged.
        synchronized (loader) {
            if (loader.config == null) {
                AppLogger.logDebug("Initialize ImageLoader with configuration");
                loader.engine = new LoaderEngine(config);
                loader.config = config;
            } else {
                AppLogger.log(5, null, "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
        DisplayOptions.Builder optionsBuilder = new DisplayOptions.Builder();
        optionsBuilder.cacheInMemory = true;
        optionsBuilder.scaleType = 1;
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_4444;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        optionsBuilder.decodingOptions.inPreferredConfig = bitmapConfig;
        optionsBuilder.build();
        // The file list is built off the main thread. The adapter is created only in
        // onPostExecute, so getView never runs before imagePaths is filled.
        new LoadImagesTask().execute(new Object[0]);
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new SwitchClickListener(this, 4));
        ((ImageView) findViewById(R.id.btndeleteall)).setOnClickListener(new ActionClickListener2(this, 6));
        // 0 is PERMISSION_GRANTED. Request code 102 must match the check in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
        }
    }

    private static void bindDiskCache(ImageLoaderConfig.Builder configBuilder, Context context, File cacheDir, SimpleImageHelper nameGenerator) {
        configBuilder.diskCache = new UnlimitedFileCache(StorageHelper.getCacheDirectory(context, true), cacheDir, nameGenerator);
    }

    /**
     * Children are deleted first because File.delete fails on a directory that isn't empty.
     */
    public void deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursive(child);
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
        // grantResults can be empty if the request was interrupted. -1 is PERMISSION_DENIED.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == -1) {
            this.infoText.setText(R.string.need_pemission);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    public class ImageAdapter extends BaseAdapter {
        /**
         * "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE.
         */
        public LayoutInflater inflater = ((LayoutInflater) MySandCreationActivity.this.getSystemService("layout_inflater"));
        public int itemWidth = 0;
        public int itemHeight = 0;

        public class ViewHolder {
            public ImageView thumbnail;
        }

        public ImageAdapter() {
            // Two square cells per screen width. A 1080-pixel screen gives 540x540 cells.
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
            // Recycled rows reuse the ViewHolder stored in the tag and skip inflation.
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
            ImageLoaderCore loader = MySandCreationActivity.this.imageLoader;
            String uri = Uri.parse("file://" + MySandCreationActivity.this.imagePaths.get(position)).toString();
            ImageView thumbnail = holder.thumbnail;
            Objects.requireNonNull(loader);
            ImageViewTarget target = new ImageViewTarget(thumbnail);
            ImageLoaderConfig config = loader.config;
            if (config == null) {
                throw new IllegalStateException("ImageLoader must be init with configuration before using");
            }
            SimpleImageHelper listener = loader.defaultHelper;
            DisplayOptions options = config.defaultOptions;
            if (TextUtils.isEmpty(uri)) {
                loader.engine.cacheKeys.remove(Integer.valueOf(target.getId()));
                target.getWrappedView();
                Objects.requireNonNull(listener);
                Drawable emptyUriDrawable = options.emptyUriDrawable;
                // The resource id takes priority over the drawable. With neither set, the view is
                // cleared.
                if (emptyUriDrawable != null || options.emptyUriImageRes != 0) {
                    Resources resources = loader.config.resources;
                    int emptyUriImageRes = options.emptyUriImageRes;
                    target.setImageDrawable(emptyUriImageRes != 0 ? resources.getDrawable(emptyUriImageRes) : emptyUriDrawable);
                } else {
                    target.setImageDrawable(null);
                }
                target.getWrappedView();
            } else {
                DisplayMetrics displayMetrics = loader.config.resources.getDisplayMetrics();
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                ImageSize defaultSize = SizeDefaults.defaultSize;
                // Prefer the view's own size, falling back to its max size and then the screen size
                View widthView = target.viewRef.get();
                int viewWidth;
                if (widthView != null) {
                    ViewGroup.LayoutParams layoutParams = widthView.getLayoutParams();
                    // -2 is WRAP_CONTENT. The measured width is used only when checkActualViewSize
                    // is set and the width isn't wrap_content. MATCH_PARENT (-1) and wrap_content
                    // are both ≤ 0, so they fall through to the max width.
                    if (target.checkActualViewSize && layoutParams != null && layoutParams.width != -2) {
                        viewWidth = widthView.getWidth();
                    } else {
                        viewWidth = 0;
                    }
                    if (viewWidth <= 0 && layoutParams != null) {
                        viewWidth = layoutParams.width;
                    }
                } else {
                    viewWidth = 0;
                }
                if (viewWidth <= 0) {
                    ImageView imageView = (ImageView) target.viewRef.get();
                    if (imageView != null) {
                        // Falls back to the ImageView's max-width field when no positive width is
                        // known.
                        viewWidth = ImageViewTarget.getImageViewFieldValue(imageView, "mMaxWidth");
                    }
                }
                if (viewWidth > 0) {
                    width = viewWidth;
                }
                View heightView = target.viewRef.get();
                int viewHeight;
                if (heightView != null) {
                    ViewGroup.LayoutParams layoutParams = heightView.getLayoutParams();
                    // Same rule as for the width, using height values.
                    if (target.checkActualViewSize && layoutParams != null && layoutParams.height != -2) {
                        viewHeight = heightView.getHeight();
                    } else {
                        viewHeight = 0;
                    }
                    if (viewHeight <= 0 && layoutParams != null) {
                        viewHeight = layoutParams.height;
                    }
                } else {
                    viewHeight = 0;
                }
                if (viewHeight <= 0) {
                    ImageView imageView = (ImageView) target.viewRef.get();
                    if (imageView != null) {
                        viewHeight = ImageViewTarget.getImageViewFieldValue(imageView, "mMaxHeight");
                    }
                }
                if (viewHeight > 0) {
                    height = viewHeight;
                }
                ImageSize targetSize = new ImageSize(width, height);
                String memoryCacheKey = uri + "_" + width + "x" + height;
                // Records the key this view now expects, replacing the key from any row it showed
                // before it was recycled.
                loader.engine.cacheKeys.put(target.getId(), memoryCacheKey);
                target.getWrappedView();
                Objects.requireNonNull(listener);
                Bitmap bitmap = ((LruBitmapCache) loader.config.memoryCache).get(memoryCacheKey);
                // A recycled bitmap can't be drawn, so it counts as a cache miss and the image is
                // loaded again.
                if (bitmap == null || bitmap.isRecycled()) {
                    Drawable loadingDrawable = options.loadingDrawable;
                    if (loadingDrawable != null || options.loadingImageRes != 0) {
                        Resources resources = loader.config.resources;
                        int loadingImageRes = options.loadingImageRes;
                        if (loadingImageRes != 0) {
                            loadingDrawable = resources.getDrawable(loadingImageRes);
                        }
                        target.setImageDrawable(loadingDrawable);
                    } else if (options.resetViewBeforeLoading) {
                        target.setImageDrawable(null);
                    }
                    LoaderEngine engine = loader.engine;
                    // Every request for the same uri shares one lock.
                    ReentrantLock lock = engine.uriLocks.get(uri);
                    if (lock == null) {
                        lock = new ReentrantLock();
                        engine.uriLocks.put(uri, lock);
                    }
                    LoadingInfo loadingInfo = new LoadingInfo(uri, target, targetSize, memoryCacheKey, options, listener, null, lock);
                    LoaderEngine taskEngine = loader.engine;
                    Handler handler = ImageLoaderCore.createHandler(options);
                    LoadAndDisplayTask loadTask = new LoadAndDisplayTask(taskEngine, loadingInfo, handler);
                    // Synchronous loading runs on the calling thread, here the UI thread inside
                    // getView.
                    if (options.syncLoading) {
                        loadTask.run();
                    } else {
                        LoaderEngine submitEngine = loader.engine;
                        submitEngine.taskDistributor.execute(new SubmitTask(submitEngine, loadTask));
                    }
                } else {
                    AppLogger.logDebug("Load image from memory cache [%s]", memoryCacheKey);
                    // A cache hit still goes through a task when a post-processor is set. Without
                    // one, the bitmap is shown at once.
                    if (options.postProcessor != null) {
                        LoaderEngine engine = loader.engine;
                        ReentrantLock lock = engine.uriLocks.get(uri);
                        if (lock == null) {
                            lock = new ReentrantLock();
                            engine.uriLocks.put(uri, lock);
                        }
                        LoadingInfo loadingInfo = new LoadingInfo(uri, target, targetSize, memoryCacheKey, options, listener, null, lock);
                        LoaderEngine taskEngine = loader.engine;
                        Handler handler = ImageLoaderCore.createHandler(options);
                        ProcessAndDisplayTask processTask = new ProcessAndDisplayTask(taskEngine, bitmap, loadingInfo, handler);
                        if (options.syncLoading) {
                            processTask.run();
                        } else {
                            LoaderEngine submitEngine = loader.engine;
                            submitEngine.ensureExecutors();
                            submitEngine.cachedExecutor.execute(processTask);
                        }
                    } else {
                        options.displayer.display(bitmap, target);
                        target.getWrappedView();
                    }
                }
            }
            // The cell is inflated with a null parent, so its XML layout params are not applied.
            // The square size is set on every call instead.
            holder.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight));
            holder.thumbnail.setOnClickListener(new PhotoClickListener(this, position));
            return newView;
        }
    }

    public class LoadImagesTask extends AsyncTask<Object, Void, Object> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // No dialog is shown for an activity that is already finishing.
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
            // The list is replaced on the background thread. The UI reads it only after
            // onPostExecute.
            MySandCreationActivity.this.imagePaths = new ArrayList();
            File file = new File(dcimDir);
            if (file.exists()) {
                String[] list = file.list();
                for (int i = INITIAL_VALUE; i < list.length; i++) {
                    File file2 = new File(file.getPath() + "/" + list[i]);
                    // Case-sensitive suffix test, so a name ending in "JPG" is skipped.
                    if (file2.getName().endsWith("jpg")) {
                        MySandCreationActivity.this.imagePaths.add(file2.getPath());
                    }
                }
                // Descending string order of full paths, so ".../b.jpg" comes before ".../a.jpg".
                Collections.sort(MySandCreationActivity.this.imagePaths, Collections.reverseOrder());
            }
            return true;
        }

        @Override
        public void onPostExecute(Object obj) {

            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // The info text shows only when no image was found.
            if ( MySandCreationActivity.this.imagePaths.size() > INITIAL_VALUE) {
                 MySandCreationActivity.this.infoText.setVisibility(View.GONE);
            } else {
                 MySandCreationActivity.this.infoText.setVisibility(View.VISIBLE);
            }
            MySandCreationActivity.this.adapter = new ImageAdapter();
             MySandCreationActivity.this.imageGrid.setAdapter( MySandCreationActivity.this.adapter);
        }
    }
}

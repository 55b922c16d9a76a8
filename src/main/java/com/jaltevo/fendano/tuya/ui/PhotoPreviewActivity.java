/*
 * Previews one picture from the "ImagePath" extra, loaded through Glide, and offers save, share,
 * delete, upload and select on it. Share and delete first ask ImageStorage.findImageUri for a
 * content Uri and fall back to the plain file path. Upload is a chain of callbacks.
 * showUploadSecurity receives upload credentials, uploads the file, builds an AppWork from the
 * returned URL and the description, and hands it to presenter.showWork. showWorkScore then closes
 * the loading view and may show a reward dialog. Selection state lives in the static
 * selectedImages set, and the checked field mirrors it for this image.
 */
package com.jaltevo.fendano.tuya.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.bean.LikeBean;
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean;
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.fendano.tuya.widget.ExpGetDialog;
import com.jaltevo.fendano.tuya.widget.LevelUpgradeDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.base.ActionClickListener;
import app.base.ActionClickListener2;
import app.base.BaseActivity;
import app.base.ClickActionListener;
import app.base.SwitchClickListener;
import app.listeners.ClickRouter;
import app.listeners.SecondaryClickHandler;
import app.mvp.WorkListView;
import app.util2.ImageStorage;
import app.util2.UploadHelper;

/**
 * Shows one picture (extra "ImagePath", a file path or a URL): save, share, delete, upload,
 * select, and the author's page (extra "userId").
 */
public class PhotoPreviewActivity extends BaseActivity implements WorkListView {
    public static final int STABLE = 0;
    public String imagePath;
    public String userId;
    /** The work's description from the upload dialog. */
    public String description;
    public WorksPresenter presenter;
    /**
     * Mirrors whether imagePath is in selectedImages. It is set in onCreate and kept in step by
     * SelectionManager.
     */
    public boolean checked;
    public final SelectionManager selectionManager = new SelectionManager();
    /** The pictures picked in previews, kept while the app runs. */
    public static final Set<String> selectedImages = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        imagePath = getIntent().getStringExtra("ImagePath");
        userId = getIntent().getStringExtra("userId");
        presenter = new WorksPresenter();
        presenter.attachView(this);
        Glide.with(this).load(imagePath).into((ImageView) findViewById(R.id.image));
        // The checkbox starts from the shared set, so a reopened preview shows its earlier
        // selection.
        checked = selectedImages.contains(imagePath);
        ((CheckBox) findViewById(R.id.select)).setChecked(checked);
        findViewById(R.id.back).setOnClickListener(new SecondaryClickHandler(this, 7));
        findViewById(R.id.save).setOnClickListener(new ClickActionListener(this, 6));
        // findImageUri may return null; shareImage then tries the plain file before giving up.
        findViewById(R.id.share).setOnClickListener(v -> shareImage(this, ImageStorage.findImageUri(this, imagePath)));
        findViewById(R.id.delete).setOnClickListener(new SwitchClickListener(this, 5));
        findViewById(R.id.upload).setOnClickListener(new ActionClickListener2(this, 7));
        findViewById(R.id.select).setOnClickListener(new ActionClickListener(this, 7));
        // The author button is hidden when userId is null or empty.
        findViewById(R.id.author).setVisibility(TextUtils.isEmpty(userId) ? View.GONE : View.VISIBLE);
        findViewById(R.id.author).setOnClickListener(new ClickRouter(this, 6));
    }

    public void saveImage() {
        // Glide decodes the image, local or remote, into a Bitmap, and onResourceReady runs on the
        // main thread. If the load fails nothing is saved and no toast appears, since onLoadFailed
        // is not overridden.
        Glide.with(this).asBitmap().load(imagePath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Each save gets a new name from the current millisecond, so repeated saves do not
                // overwrite each other.
                ImageStorage.saveBitmap(resource, PhotoPreviewActivity.this, "sand_" + System.currentTimeMillis() + ".png", true, true);
                showShortToast(getString(R.string.save_success));
            }

            // The bitmap is used only inside onResourceReady and held nowhere, so there is nothing
            // to release when the load is cleared.
            @Override
            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
            }
        });
    }

    public void shareImage(Context context, Uri uri) {
        // The fallback applies only when imagePath names an existing local file. A URL fails
        // exists(), leaves uri null and shows the share-failed toast. getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        if (uri == null && imagePath != null && new File(imagePath).exists()) {
            uri = androidx.core.content.FileProvider.getUriForFile(context, "com.jaltevo.fendano.tuya.TTFileProvider", new File(imagePath));
        }
        if (uri == null) {
            showShortToast("分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app gets temporary read access to the content Uri; without it, it cannot
        // open the stream.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public void deleteImage() {
        Uri uri = ImageStorage.findImageUri(this, imagePath);
        boolean deleted;
        if (uri != null) {
            // A positive row count from the content resolver means the media entry was removed.
            deleted = getContentResolver().delete(uri, null, null) > 0;
        } else {
            // With no media Uri, the raw file is deleted. This returns false for a missing file or
            // a URL path.
            deleted = new File(imagePath).delete();
        }
        if (!deleted) {
            showShortToast("删除失败");
            return;
        }
        Toast.makeText(this, R.string.image_delete, Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the caller an image was removed. On failure the screen stays open and no
        // result is set.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showUploadSecurity(UploadSecurityBean bean) {
        // A null bean means no upload credentials came back, so the upload is not attempted.
        if (bean == null) {
            Toast.makeText(this, R.string.upload_error_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading view is hidden in the error branch below, or in showWorkScore once
        // presenter.showWork reports back.
        showLoading(null, false, "正在上传图片..");
        UploadHelper.upload(imagePath, "image", bean).subscribe(pair -> {
            AppWork work = new AppWork();
            work.setUrl(pair.first);
            // description stays null unless the upload dialog has set it.
            work.setName(description);
            presenter.showWork(work);
        }, e -> {
            hideLoading();
            Toast.makeText(this, R.string.upload_error_tip, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void showWorkScore(ScoreLevelBean bean) {
        hideLoading();
        if (bean == null) return;
        BasePopupView popupView;
        // An upgrade takes precedence over points. With no upgrade and a score of 5, ExpGetDialog
        // shows 5. With no upgrade and a score of 0 or less, no popup is shown.
        if (bean.isUpgrade()) {
            popupView = new LevelUpgradeDialog(this, bean.getUpgradeLevel());
        } else if (bean.getScore() > 0) {
            popupView = new ExpGetDialog(this, bean.getScore(), "上传作品成功");
        } else {
            return;
        }
        PopupInfo config = new PopupInfo();
        // Outside touches cannot dismiss the reward dialog.
        config.isDismissOnTouchOutside = Boolean.FALSE;
        popupView.popupInfo = config;
        popupView.show();
    }

    /**
     * Select and deselect change the shared set and this preview's checked flag together, so they
     * cannot disagree.
     */
    public class SelectionManager {
        public void select(String path) {
            selectedImages.add(path);
            checked = true;
        }

        public void deselect(String path) {
            selectedImages.remove(path);
            checked = false;
        }
    }
}

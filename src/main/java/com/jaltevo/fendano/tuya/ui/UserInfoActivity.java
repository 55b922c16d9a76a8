/*
 * Edits the current user's avatar and nickname. A tap on the avatar goes to a ClickHandler given
 * the camera and media permissions for the running Android version. The picked or photographed
 * image returns to onActivityResult and is put in MagicDrawActivity.lastBitmap before
 * CircleCropActivity starts. The crop comes back through CircleCropActivity.croppedBitmap, is
 * written to a PNG in app files and uploaded, and its URL is left in avatarUrl. The fields start
 * from TuyaApplication.currentUser, and showFollowUser stores the saved user there and closes the
 * screen.
 */
package com.jaltevo.fendano.tuya.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.fendano.tuya.presenter.LoginPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.base.ActionClickListener;
import app.base.BaseActivity;
import app.base.ClickActionListener;
import app.binding.UserInfoBinding;
import app.listeners.ClickHandler;
import app.listeners.SecondaryClickHandler;
import app.mvp.UserProfileView;
import app.network.SandServiceHolder;
import app.util2.UploadHelper;
import rx.SchedulerTransformer;

/**
 * Edits the user's avatar (camera or gallery, cropped by CircleCropActivity) and nickname; saving
 * sends both to the server.
 */
public class UserInfoActivity extends BaseActivity implements UserProfileView {
    /**
     * One pick code covers both gallery and camera results; onActivityResult tells them apart by
     * whether the Intent carries a URI.
     */
    public static final int REQUEST_PICK = 100;
    public static final int REQUEST_CROP = 101;

    public UserInfoBinding binding;
    // The new avatar; empty keeps the current one.
    public String avatarUrl = "";
    private final LoginPresenter presenter = new LoginPresenter();
    private final UserInfoViewModel viewModel = new UserInfoViewModel();

    public LoginPresenter getPresenter() {
        return presenter;
    }

    public UserInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter.attachView(this);

        // From Android 13 (TIRAMISU) on, reading media needs READ_MEDIA_IMAGES and
        // READ_MEDIA_VIDEO; older versions ask for external storage read and write.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        binding.ivBack.setOnClickListener(new ActionClickListener(this, 10));
        binding.ivAvatar.setOnClickListener(new ClickHandler(this, permissions, 5));
        binding.tvSubmit.setOnClickListener(new ClickActionListener(this, 8));
        binding.btnSave.setOnClickListener(new SecondaryClickHandler(this, 9));

        // With no current user the nickname stays empty and the avatar view keeps what the layout
        // gives it.
        UserInfoBean user = TuyaApplication.currentUser;
        if (user != null) {
            binding.nickNameEdit.setText(user.getNickName());
            Glide.with(this).load(user.getAvatarUrl()).circleCrop().into(binding.ivAvatar);
        }
    }

    /**
     * A picked picture goes to the crop screen; the crop, kept as a file, is uploaded as the avatar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result of either request stops here, so a cancelled crop keeps the shown
        // avatar and avatarUrl.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A result with a URI is decoded from the content resolver; one without a URI falls to the
        // extras branch.
        if (requestCode == REQUEST_PICK && data != null) {
            Bitmap picked = null;
            Uri uri = data.getData();
            if (uri != null) {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    // decodeStream returns null for data it can't decode, which the null check
                    // below reports the same way as a failed open.
                    picked = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (data.getExtras() != null) {
                // 拍照返回的缩略图
                picked = (Bitmap) data.getExtras().get("data");
            }
            if (picked == null) {
                Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The bitmap is handed over in this static field; the crop Intent carries no extras.
            MagicDrawActivity.lastBitmap = picked;
            startActivityForResult(new Intent(this, CircleCropActivity.class), REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP && CircleCropActivity.croppedBitmap != null) {
            // The timestamp gives each crop a file name of its own.
            File file = new File(getFilesDir(), "avatar_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                CircleCropActivity.croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Shown at once from the local file; avatarUrl changes only once the upload succeeds,
            // so until then it keeps its earlier value, empty by default.
            Glide.with(this).load(file).circleCrop().into(binding.ivAvatar);
            // Uploaded as works are (STS token, then OSS): the avatar is the object's URL.
            showLoading(null, false, "正在上传图片..");
            // The token request and the upload run as one chain: a failure in either hides the
            // loading, shows the upload error and leaves avatarUrl unchanged; the subscription is
            // held by the presenter's disposables.
            presenter.addDisposable(SandServiceHolder.getSandService().getUploadToken().compose(new SchedulerTransformer<>())
                    .flatMap(token -> UploadHelper.upload(file.getPath(), "image", token.getResult()))
                    .subscribe(pair -> {
                        hideLoading();
                        avatarUrl = pair.first;
                    }, e -> {
                        hideLoading();
                        Toast.makeText(this, R.string.upload_error_tip, Toast.LENGTH_SHORT).show();
                    }));
        }
    }

    /** The saved user: the current one from now on. */
    @Override
    public void showFollowUser(UserInfoBean bean) {
        // A null bean keeps the old current user, but the success message still shows and the
        // screen still closes.
        if (bean != null) {
            TuyaApplication.currentUser = bean;
        }
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /** The edit form: submit saves it as the save button does. */
    public final class UserInfoViewModel {
        public void submit() {
            // Goes through the button's own listener, so submitting and tapping save run the same
            // code.
            binding.btnSave.performClick();
        }
    }
}

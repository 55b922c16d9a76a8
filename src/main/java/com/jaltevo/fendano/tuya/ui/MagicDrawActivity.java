/*
 * Runs a sand-drawing board built around a SandPainterView, with brush size, symmetry, templates,
 * stickers, undo and redo. Each stroke or fill is recorded as a step flag on the shared static
 * undo and redo stacks. Between erases, a counter picks which card appears next: a sprite, an ad,
 * a recommended picture or a rating prompt. Saving draws the canvas layout into a bitmap, writes
 * it to the gallery along with a JSON drawing file, and can upload both once the works presenter
 * returns upload credentials through showUploadSecurity. A photo from the camera or gallery passes
 * through the crop screen and edge detection, then becomes the painter's background; presenters
 * attached in onCreate call back into showAds, showRecommendations and showWorkScore.
 */
package com.jaltevo.fendano.tuya.ui;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Action;
import app.base.BaseActivity;
import app.base.ClickActionListener;
import res.BrushResources;
import app.fendano.callbacks.ClearDrawingListener;
import app.fendano.callbacks.DelayedShowRunnable;
import app.fendano.callbacks.DialogNoOpListener;
import app.fendano.callbacks.SaveResultCallback;
import app.fendano.callbacks.SaveWorkTask;
import app.fendano.callbacks.UnitCallback;
import app.fendano.callbacks.EmptyClickListener;
import app.fendano.callbacks.MagicBitmapTarget;
import app.fendano.callbacks.MagicDrawClickListener;
import app.fendano.callbacks.MagicDrawGuideBinder;
import app.fendano.callbacks.MagicDrawImagePickListener;
import app.fendano.callbacks.MagicDrawNavClickListener;
import app.fendano.callbacks.MagicDrawProgressListener;
import app.fendano.callbacks.MagicDrawStepClickListener;
import app.fendano.callbacks.ModelCallback;
import app.fendano.callbacks.NickNameSaveFunction;
import app.fendano.callbacks.NoopDialogListener;
import app.fendano.callbacks.SandModeCheckListener;
import app.fendano.callbacks.SeekBarProgressListener;
import app.fendano.callbacks.SpriteAnimationListener;
import app.fendano.callbacks.StickerLoadAction;
import app.fendano.callbacks.SvgLoadTask;
import app.fendano.callbacks.SymmetryModeListener2;
import app.fendano.callbacks.TemplateDialogAction;
import app.fendano.ArtRankHelper;
import app.download.DownloadTask;
import guide.GuideBuilder;
import guidepage.GuidePage;
import app.listeners.ActionClickListener;
import app.listeners.ActivityClickHandler;
import app.listeners.ClickRouter;
import app.listeners.DialogClickListener;
import app.listeners.NoOpClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.mvp.HomeContentView;
import app.mvp.WorkActionView;
import app.mvp.WorkListView;
import app.decor.SandPainterView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import app.support.SoundPlayer;
import io.reactivex.disposables.Disposable;
import app.util2.EdgeDetector;
import app.util2.ImageUtils;
import app.util2.UploadHelper;
import app.util2.ImageStorage;
import app.util2.SvgParser;
import app.util2.ZipUtil;
import app.click.IndexedClickListener;
import app.util2.MarketUtils;
import com.bumptech.glide.Glide;
import kotlin.Unit;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppAds;
import com.jaltevo.fendano.tuya.bean.AppResource;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.bean.DrawModel;
import com.jaltevo.fendano.tuya.bean.DrawRecommendBean;
import com.jaltevo.fendano.tuya.bean.LikeBean;
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean;
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean;
import com.jaltevo.fendano.tuya.presenter.ResourcePresenter;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.fendano.tuya.widget.ConfirmDialog;
import com.jaltevo.fendano.tuya.widget.ExpGetDialog;
import com.jaltevo.fendano.tuya.widget.LevelUpgradeDialog;
import com.jaltevo.fendano.tuya.widget.TemplateDialog;
import com.jaltevo.fendano.tuya.widget.TutorialSvgView;
import com.jaltevo.widget.ZoomableViewGroup;
import com.jaltevo.widget.countdown.CircularTimerView;
import com.jaltevo.widget.sprite.SpriteView;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import org.opencv.android.OpenCVLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as the board screen and as the listener for the painter, the sticker view and the two
 * presenter views. Only the score, ads, upload and recommendation callbacks do any work; the
 * comment, like, work and most sticker callbacks are left empty.
 */
public class MagicDrawActivity extends BaseActivity implements View.OnClickListener, SandPainterView.PainterListener, WorkListView, HomeContentView, StickerView.OnStickerOperationListener {
    /**
     * These are static, so they are shared by every instance of it; onCreate empties the stacks.
     * lastBitmap also carries the picked image to the crop screen.
     */
    public static Bitmap lastBitmap;
    /**
     * Each entry is a step flag. An undo press moves the top flag from here to redoStack, and a
     * redo press moves it back; for flag 1 the painter's last event moves between events and
     * undoneEvents as well.
     */
    public static ArrayList<Integer> undoStack = new ArrayList<>();
    /**
     * Only an undo press fills this list. onCreate and clearCanvas empty both lists, so nothing
     * can be redone across an erase.
     */
    public static ArrayList<Integer> redoStack = new ArrayList<>();

    /**
     * The brush width handed to drawView.configure; onCreate sets it to 30 twice, and the seek bar
     * listener receives the scale that maps progress to size.
     */
    public int brushSize = 30;
    /**
     * Counts the erases that have shown a card. It starts at 1 and grows after every
     * showRandomCard call, and its divisibility picks the card.
     */
    public int showCount = 1;
    public int currentMode = 1;
    public String mNickname = "";
    public int position;
    public ImageView backButton;
    public ConstraintLayout bottomOptions;
    public SeekBar drawSizeSeekBar;
    public RelativeLayout treeLayout;
    public RelativeLayout settingLayout;
    public SandPainterView drawView;
    public RelativeLayout sandLayout;
    public ImageView paintCard;
    public ImageView eraserCard;
    public ImageView bucketCard;
    public ImageView undoCard;
    public ImageView redoCard;
    public ImageView clearCard;
    public ImageView templateCard;
    public ImageView saveCard;
    public ImageView shareButton;
    public ImageView toggleButton;
    public StickerView mStickerView;
    public ImageView settingCard;
    public View canvasResetView;
    public TextView scaleNumText;
    public String imagePath;
    public int selectedIndex = 0;
    public int lastIndex = -1;
    /**
     * minDrawSize and maxDrawSize give the seek bar scale (100 - 5) / 100 = 0.95 size units per
     * progress step.
     */
    public int minDrawSize = 5;
    public int maxDrawSize = 100;
    public SpriteView waveSprite;
    public SpriteView spriteView;
    /**
     * Holds up to 52 wave mask bitmaps, filled by index from the wave_mask resource array. A
     * longer array would overflow this array in onCreate.
     */
    public Bitmap[] waveMasks = new Bitmap[52];
    public TypedArray waveMaskArray;
    public ZoomableViewGroup copyView;
    public TutorialSvgView tutorialSvgView;
    public View copyPrevButton;
    public View copyNextButton;
    /**
     * Declared by its view interface, but onCreate assigns a WorksPresenter attached to this
     * activity.
     */
    public WorkActionView worksPresenter;
    public ResourcePresenter resourcePresenter;
    /**
     * Replaced as a whole by showRecommendations and consumed from its head by RecommendRunnable.
     */
    public List<DrawRecommendBean> recommendDraws = new ArrayList<>();
    /**
     * Replaced as a whole by showAds and consumed from its head by showRandomCard, which requests
     * more once it runs dry.
     */
    public List<AppAds> adList = new ArrayList<>();

    public Integer topicId;
    public boolean adVisible = false;
    public SoundPlayer soundPlayer;
    public CircularTimerView timerRing;
    public String hintUrl;
    public ImageView hintImage;
    public ImageView templateTopImage;
    public ImageView templateCenterImage;
    public View templateTipContainer;
    public TextView templateTipView;
    /**
     * Set by RecommendRunnable to the head recommendation. loadSvgTemplate reads its SVG url when
     * no hintUrl was passed in.
     */
    public DrawRecommendBean currentRecommend;
    public Random random = new Random();
    public TextView closeText;
    public View tutorialNav;
    public String svgUrl;
    public int currentStep;
    public int lastMode;
    public int symmetryMode = 1;
    /**
     * Reset to false each time clearCanvas starts the wave.
     */
    public boolean exitAnimStarted;
    public String workName = "";

    @Override
    public void showWorkScore(@Nullable ScoreLevelBean scoreLevelBean) {
        hideLoading();
        if (scoreLevelBean == null) {
            return;
        }
        PopupInfo config;
        BasePopupView popupView;
        if (scoreLevelBean.isUpgrade()) {
            getContext();
            config = new PopupInfo();
            config.isDismissOnTouchOutside = Boolean.FALSE;
            // The dialog is capped at 80% of the app width, so a 1080 px wide app gives 1080 * 80
            // / 100 = 864 px.
            config.maxWidth = XPopupUtils.getAppWidth(getContext()) * 80 / 100;
            popupView = new LevelUpgradeDialog(this.getContext(), scoreLevelBean.getUpgradeLevel());
            if (popupView instanceof CenterPopupView || popupView instanceof BottomPopupView || popupView instanceof AttachPopupView
                    || popupView instanceof ImageViewerPopupView || popupView instanceof PositionPopupView) {
                Objects.requireNonNull(config);
            }
        } else {
            // Reached only when there is no upgrade. With no points to announce, the method
            // returns without showing a dialog.
            if (scoreLevelBean.getScore() <= 0) {
                return;
            }
            getContext();
            config = new PopupInfo();
            config.isDismissOnTouchOutside = Boolean.FALSE;
            config.maxWidth = XPopupUtils.getAppWidth(getContext()) * 80 / 100;
            popupView = new ExpGetDialog(this.getContext(), scoreLevelBean.getScore(), "上传作品成功");
            if (popupView instanceof CenterPopupView || popupView instanceof BottomPopupView || popupView instanceof AttachPopupView
                    || popupView instanceof ImageViewerPopupView || popupView instanceof PositionPopupView) {
                Objects.requireNonNull(config);
            }
        }
        // Both branches build their own PopupInfo; it has to be attached before show() so the
        // dialog opens with that width and cannot be dismissed by touching outside.
        popupView.popupInfo = config;
        popupView.show();
    }

    @Override
    public void showWorkDetail(@Nullable AppWork appWork) {
    }

    @Override
    public void showWorkPage(boolean b, @Nullable List<AppWork> list, int i, @Nullable Integer integer) {
    }

    @Override
    public void showWorks(boolean b, @Nullable List<AppWork> list) {
    }

    /**
     * Asks for ads, starting from the id stored under "ads_id". showRandomCard writes that id when
     * it shows an ad, and "-1" is sent when none has been stored; the answer arrives in showAds.
     */
    public final void requestAds() {
        String adsId = PreferenceManager.getDefaultSharedPreferences(this).getString("ads_id", "-1");
        resourcePresenter.loadResources(false, adsId);
    }

    @Override
    public void showFavorites(boolean b, @Nullable List<AppWork> list) {
    }

    @Override
    public void showComments(boolean b, @Nullable List<CommentBean> list, @NonNull RecyclerView recyclerView, @NonNull AppWork appWork) {
    }

    @Override
    public void showCommentPage(boolean b, @Nullable List<CommentBean> list) {
    }

    @Override
    public void showLikes(boolean b, @Nullable List<LikeBean> list) {
    }

    @Override
    public void showComment(@NonNull CommentBean commentBean) {
    }

    @Override
    public void showAds(boolean b, @Nullable List<AppAds> list) {
        // A null or empty answer keeps the ads still queued, so one bad response does not clear
        // the queue.
        if (list == null || list.size() == 0) {
            return;
        }
        adList = list;

    }

    @Override
    public void showDeleteResult(@Nullable Boolean aBoolean) {
    }

    @Override
    public void showResources(boolean b, @Nullable List<AppResource> list) {
    }

    @Override
    public void showUploadSecurity(@Nullable UploadSecurityBean bean) {
        if (bean != null) {
            showLoading(null, false, "正在上传图片..");
            // Slots are filled by result tag: "image" goes to index 0, "video" to 1 and "draw" to
            // 2. The whole array goes to SaveWorkTask when it runs.
            String[] urls = {"", "", ""};
            // Starts at 2 because onComplete starts exactly two uploads. The finish action runs
            // only when both have reported a result.
            AtomicInteger pendingCount = new AtomicInteger(2);
            Action onAllUploaded = new SaveWorkTask(this, urls);
            Observer<Pair<String, String>> resultObserver = new Observer<Pair<String, String>>() {
                @Override
                public void onNext(Pair<String, String> value) {
                    Pair pair = value;
                    String first = (String) pair.first;
                    String second = (String) pair.second;
                    switch (second) {
                        case "draw":
                            urls[2] = first;
                            break;
                        case "image":
                            urls[0] = first;
                            break;
                        case "video":
                            urls[1] = first;
                            break;
                        default:
                            break;
                    }
                    // both uploads finished
                    if (pendingCount.decrementAndGet() == 0) {
                        try {
                            onAllUploaded.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSubscribe(Disposable handle) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed upload hides the overlay and shows the toast, but leaves the count
                    // above zero, so the finish action never runs for this attempt.
                    MagicDrawActivity.this.hideLoading();
                    Toast.makeText(MagicDrawActivity.this, R.string.upload_error_tip, Toast.LENGTH_SHORT).show();
                }
            };
            createUploadObservable().subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable handle) {
                }

                @Override
                public void onComplete() {
                    // Runs on the main thread once the files exist. ArtRankHelper.imagePath was
                    // set by the observable's subscribe step just before it completed.
                    UploadHelper.upload(ArtRankHelper.imagePath, "image", bean).subscribe(resultObserver);
                    // The zip sits beside the drawing file under the same name, so
                    // "cache/sand_17.dg" becomes "cache/sand_17.zip".
                    String zipPath = ArtRankHelper.drawPath.replace(".dg", ".zip");
                    try {
                        // If zipping throws, the video upload is never started and the count stays
                        // at 1, so onAllUploaded does not run. The result observer's onError hides
                        // the overlay, and a failed upload leaves the count above zero too.
                        ZipUtil.zipFile(ArtRankHelper.drawPath, zipPath);
                        UploadHelper.upload(zipPath, "video", bean).subscribe(resultObserver);
                    } catch (IOException e) {
                        e.printStackTrace();
                        MagicDrawActivity.this.hideLoading();
                        Toast.makeText(MagicDrawActivity.this, R.string.upload_error_tip, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNext(Boolean result) {
                }

                @Override
                public void onError(Throwable e) {
                    // A failure while writing the files hides the overlay with no toast, and
                    // neither upload starts.
                    MagicDrawActivity.this.hideLoading();
                }
            });
        } else {
            Toast.makeText(this, R.string.upload_error_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the tutorial navigation and the copy view that shows the tutorial SVG.
     */
    public final void hideTutorialNav() {
        findViewById(R.id.tutorial_nav).setVisibility(View.GONE);
        Objects.requireNonNull(this.drawView);
        this.copyView.setVisibility(View.GONE);
    }


    // 显示随机卡片
    public void showRandomCard() {
        // The Boolean.FALSE hides the toolbar and bottom options while a card plays. The same
        // value later makes the rating dialog non-dismissable by touching outside it.
        Boolean visible = Boolean.FALSE;
        this.setBottomBarVisible(visible);
        adVisible = false;
        this.hintImage.setVisibility(View.GONE);
        // The tests run in order, so an even count always wins. Counts 2, 4 and 10 show a sprite.
        // Odd multiples of 5 (5, 15, 35) show an ad. Odd multiples of 3 that are not multiples of
        // 5 (3, 9, 21) show a recommendation. What remains among the multiples of 7 (7, 49, 77)
        // shows the rating prompt, and counts such as 1, 11 or 13 show no card at all.
        if (this.showCount % 2 == 0) {
            TypedArray resArray = this.getResources().obtainTypedArray(R.array.sprite_images);
            int[] colArray = this.getResources().getIntArray(R.array.sprite_images_col);
            int[] widthArray = this.getResources().getIntArray(R.array.sprite_images_width);
            TypedArray soundArray = this.getResources().obtainTypedArray(R.array.sprite_sounds);
            TypedArray animArray = this.getResources().obtainTypedArray(R.array.sprite_anims);
            // One random index is read from all five resource arrays, so they must stay parallel
            // and at least as long as sprite_images.
            int randomIndex = this.random.nextInt(resArray.length());
            int imageRes = resArray.getResourceId(randomIndex, 0);
            int animRes = animArray.getResourceId(randomIndex, 0);
            int cols = colArray[randomIndex];
            int width = widthArray[randomIndex];
            // The default of -1 marks a sprite without a sound, which skips loading a sound below.
            int soundRes = soundArray.getResourceId(randomIndex, -1);
            resArray.recycle();
            soundArray.recycle();
            animArray.recycle();
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), imageRes);
            // The sheet is one row of frames, so a 800 x 250 px sheet with 4 columns gives frames
            // of 200 x 250 px.
            int frameWidth = bitmap.getWidth() / cols;
            int frameHeight = bitmap.getHeight();
            ViewGroup.LayoutParams layoutParams = this.spriteView.getLayoutParams();
            // The configured width is in dp; 100 dp at density 3 gives (int) (300 + 0.5) = 300 px.
            layoutParams.width = (int) (width * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            // The height keeps the frame's aspect ratio, computed in integer arithmetic before
            // scaling to pixels: 250 * 100 / 200 = 125, then 125 * 3 + 0.5 = 375 px.
            layoutParams.height = (int) (frameHeight * width / frameWidth * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            this.spriteView.setLayoutParams(layoutParams);
            this.spriteView.setColumns(cols);
            this.spriteView.setRows(1);
            this.spriteView.setBitmap(bitmap);
            if (soundRes != -1) {
                SoundPlayer player = this.soundPlayer;
                Context context = getContext();
                // The loaded flag is cleared before loading so the player can tell when the new
                // sound is ready. SoundPool loads asynchronously and returns the id at once.
                player.loaded = false;
                player.soundId = player.soundPool.load(context, soundRes, 1);
            }
            // The sprite starts half a second later, with its sound and animation resource ids
            // handed to the runnable.
            this.spriteView.postDelayed(new DelayedShowRunnable(this, soundRes, animRes), 500L);
        } else if (this.showCount % 5 == 0) {
            if (this.adList != null && this.adList.size() > 0) {
                // The ad container is set invisible here, and the ad image is loaded into ad_image
                // by Glide below.
                findViewById(R.id.adsContainer).setVisibility(View.INVISIBLE);
                AppAds ads = this.adList.remove(0);
                // Taking the last queued ad asks for a new batch, but only while
                // ArtRankHelper.isSandEnabled() holds.
                if (this.adList.size() == 0 && ArtRankHelper.isSandEnabled()) {
                    this.requestAds();
                }
                Context context = getContext();
                String adsId = "" + ads.getId();
                // Stores the shown ad's id so that requestAds continues from this ad next time.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ads_id", adsId).apply();
                ImageView imageView = (ImageView) this.findViewById(R.id.ad_image);
                Glide.with(this.getContext()).asBitmap().load(ads.getUrl()).into(new MagicBitmapTarget(this, imageView));
                // The countdown ring restarts from zero for each ad shown.
                timerRing.setProgress(0.0F);
                CountDownTimer timer = timerRing.countDownTimer;
                if (timer != null) {
                    timer.start();
                }
                this.findViewById(R.id.adJumpView).setOnClickListener(new app.ui.drawtools.ActionClickListener(this, ads, 1));
            } else {
                // On an ad turn with nothing queued, no card is shown; more ads are requested for
                // later turns when sand mode is enabled.
                if (ArtRankHelper.isSandEnabled()) {
                    this.requestAds();
                }
            }
        } else if (this.showCount % 3 == 0) {
            Handler handler = new Handler();
            // RecommendRunnable runs one second later, picks the next downloaded recommendation,
            // or asks for more.
            handler.postDelayed(this.new RecommendRunnable(), 1000L);
        } else if (this.showCount % 7 == 0) {
            // The positive action opens the app market. The lambda returns Unit.INSTANCE because
            // the dialog takes a Kotlin function.
            ConfirmDialog dialog = new ConfirmDialog(this, false, rate -> {
                MarketUtils.openAppMarket(getApplicationContext());
                return Unit.INSTANCE;
            }, UnitCallback.DRAW_ON_SAND);
            dialog.setTitle("评价");
            dialog.setContent("喵~ 请给我们一个五星的拥抱吧！\uD83D\uDC31, 请点击弹出页面顶部的分数");
            dialog.setPositiveText("去评价");
            PopupInfo config = new PopupInfo();
            config.isDismissOnTouchOutside = visible;
            // Unlike the other dialogs, the rating prompt may use the full app width.
            config.maxWidth = XPopupUtils.getAppWidth(this);
            dialog.popupInfo = config;
            dialog.show();
        }

        // Every count, including one that shows no card, hides the tutorial and advances the
        // counter.
        this.hideTutorialNav();
        this.showCount++;
    }


    public Observable<Boolean> createUploadObservable() {
        // The bitmap is captured when the observable is built, on the caller's thread. A later
        // subscription therefore saves the canvas as it was at this call.
        Bitmap canvasBitmap = getCanvasBitmap();
        ObservableOnSubscribe<Boolean> onSubscribe = new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                SandPainterView painterView = MagicDrawActivity.this.drawView;
                Objects.requireNonNull(painterView);
                DrawModel model = new DrawModel();
                // The model keeps the painter's count as its sand index, and its data list is
                // empty.
                model.setSandIndex(painterView.count);
                model.setData(new ArrayList<>());
                // The picture goes to the gallery and the drawing beside it; the upload sends both.
                String name = "sand_" + System.currentTimeMillis();
                ArtRankHelper.imagePath = ImageStorage.saveBitmap(canvasBitmap, MagicDrawActivity.this, name + ".png", true, true);
                // Each subscription builds a new timestamped name, so repeated saves never
                // overwrite an earlier picture or drawing file.
                ArtRankHelper.drawPath = ImageStorage.getPartCacheDir(true) + "/" + name + ".dg";
                // try-with-resources closes the writer even if writing fails. An exception thrown
                // here reaches the subscriber's onError through Observable.create.
                try (java.io.FileWriter writer = new java.io.FileWriter(ArtRankHelper.drawPath)) {
                    writer.write(new com.google.gson.Gson().toJson(model));
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        };
        // Disk work runs on the io scheduler, and the true value and completion are delivered on
        // the main thread, where the callers touch views.
        return Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    @SuppressLint("Range")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        if (resultCode != RESULT_OK) return;
        if (requestCode == 0) {
            if (data.getExtras() == null) return;
            // The bitmap under the "data" extra becomes lastBitmap. The EXIF orientation is read
            // from the file at imagePath, and if reading fails, lastBitmap keeps the unrotated
            // bitmap.
            lastBitmap = (Bitmap) data.getExtras().get("data");
            try {
                ExifInterface exifInterface = new ExifInterface(imagePath);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                Matrix matrix = new Matrix();
                // Only the 90, 180 and 270 degree tags rotate. Any other tag goes through the
                // identity matrix and yields a copy of the same orientation.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                    lastBitmap = Bitmap.createBitmap(lastBitmap, 0, 0, lastBitmap.getWidth(), lastBitmap.getHeight(), matrix, true);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                    lastBitmap = Bitmap.createBitmap(lastBitmap, 0, 0, lastBitmap.getWidth(), lastBitmap.getHeight(), matrix, true);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                    lastBitmap = Bitmap.createBitmap(lastBitmap, 0, 0, lastBitmap.getWidth(), lastBitmap.getHeight(), matrix, true);
                } else {
                    //THIS IS THE ORIGINAL IMAGE
                    lastBitmap = Bitmap.createBitmap(lastBitmap, 0, 0, lastBitmap.getWidth(), lastBitmap.getHeight(), matrix, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The crop screen reads lastBitmap directly, so the bitmap must be set before this
            // starts.
            intent = new Intent(MagicDrawActivity.this, CircleCropActivity.class);
            startActivityForResult(intent, 101);
        } else if (requestCode == 1) {//Read image from gallery
            // Resolves the picked content to a file path through the DATA column. If that column
            // read throws, imagePath keeps its earlier value.
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(data.getData(), filePath, null, null, null);
            c.moveToFirst();
            try {
                imagePath = c.getString(c.getColumnIndex(filePath[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            c.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);


            // Picks a power-of-scale sample size that brings the longer side near 1000 px. A 4000
            // x 3000 photo gives round(4000 / 1000) = 4 and decodes to about 1000 x 750. A 1400 px
            // side rounds to 1 and is decoded at full size. Sides under 500 px round to 0, which
            // BitmapFactory treats as 1.
            float maxSide = options.outHeight > options.outWidth ? options.outHeight : options.outWidth;
            int targetSize = 1000;
            options.inSampleSize = Math.round(maxSide / targetSize);
            options.inJustDecodeBounds = false;

            // The second decode runs with the sample size set and inJustDecodeBounds cleared; the
            // first decode only filled in outWidth and outHeight.
            lastBitmap = BitmapFactory.decodeFile(imagePath, options);
            try {
                ExifInterface ei = new ExifInterface(imagePath);
                int orientation2 = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                Matrix rotate = new Matrix();
                if (orientation2 == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotate.postRotate(180);
                    lastBitmap = Bitmap.createBitmap(lastBitmap, 0, 0, lastBitmap.getWidth(), lastBitmap.getHeight(), rotate, true);
                } else if (orientation2 == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotate.postRotate(90);
                    lastBitmap = Bitmap.createBitmap(lastBitmap, 0, 0, lastBitmap.getWidth(), lastBitmap.getHeight(), rotate, true);
                } else if (orientation2 == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotate.postRotate(270);
                    lastBitmap = Bitmap.createBitmap(lastBitmap, 0, 0, lastBitmap.getWidth(), lastBitmap.getHeight(), rotate, true);
                } else {
                    lastBitmap = Bitmap.createBitmap(lastBitmap, 0, 0, lastBitmap.getWidth(), lastBitmap.getHeight(), rotate, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent = new Intent(MagicDrawActivity.this, CircleCropActivity.class);
            startActivityForResult(intent, 101);
        } else if (requestCode == 101) {
            // The cropped bitmap is turned into edge lines, which become the painter's bitmap to
            // trace over.
            Bitmap temp = EdgeDetector.detectEdges(CircleCropActivity.croppedBitmap);
            this.drawView.setBitmap(temp);
            int viewWidth = this.drawView.getWidth();
            int viewHeight = this.drawView.getHeight();
            float ratio = temp.getWidth() * 1.0f / temp.getHeight();
            float bitmapWidth;
            float bitmapHeight;
            // fit the bitmap into the view, keeping its aspect ratio
            if (ratio > 1.0f * viewWidth / viewHeight) {
                bitmapWidth = viewWidth;
                bitmapHeight = viewWidth / ratio;
            } else {
                bitmapHeight = viewHeight;
                bitmapWidth = ratio * viewHeight;
            }
            // Both sides shrink by 100 px after the fit, which leaves a margin around the image.
            bitmapWidth -= 100;
            bitmapHeight -= 100;
            // With a 1000 x 1500 view and an 800 x 400 bitmap, the ratio is 2, which is above
            // 0.67. The fitted size is 1000 x 500, which shrinks to 900 x 400. The offsets are
            // (1000 - 900) / 2 = 50 and (1500 - 400) / 2 = 550, so the rect is (50, 550, 950,
            // 950).
            float offsetX = (viewWidth - bitmapWidth) / 2;
            float offsetY = (viewHeight - bitmapHeight) / 2;
            this.drawView.setBitmapRect(new RectF(offsetX, offsetY, offsetX + bitmapWidth, offsetY + bitmapHeight));
            this.drawView.invalidate();
        }

    }

    @Override
    public void onStickerAdded(Sticker sticker) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.quit);
                builder.setNegativeButton(R.string.no, NoopDialogListener.FIRST);
                builder.setPositiveButton(R.string.yes, new ClearDrawingListener(this));
                builder.show();
                break;
            }
            case R.id.clear_card: {
                // "RanBefore" lives in this activity's own preferences. Only the first clear press
                // asks for confirmation, and later presses clear straight away.
                SharedPreferences preferences = this.getPreferences(MODE_PRIVATE);
                boolean isRan = preferences.getBoolean("RanBefore", false);
                if (!isRan) {
                    SharedPreferences.Editor e = preferences.edit();
                    e.putBoolean("RanBefore", true);
                    e.apply();
                }
                if (!isRan) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.erase_your_art);
                    builder.setNegativeButton(R.string.no, NoOpClickListener.magicNoop);
                    builder.setPositiveButton(R.string.yes, new DialogClickListener(this, 1));
                    builder.show();
                    return;
                }
                // The canvas scale is reset first, and the card and the wipe follow 100 ms later,
                // after the reset has been applied.
                this.drawView.resetCanvasScale();
                this.drawView.postDelayed(() -> {
                    this.showRandomCard();
                    this.clearCanvas();
                }, 100L);
                return;
            }
            case R.id.paint_card: {
                // Marks the sand brush as the pressed tool and sets the eraser and bucket icons
                // back to normal.
                this.paintCard.setImageResource(R.mipmap.sanddraw_press);
                this.eraserCard.setImageResource(R.mipmap.eraser_normal);
                this.bucketCard.setImageResource(R.mipmap.bucket_normal);

                // drawView starts disabled in onCreate, so drawing begins only after this button
                // turns it on in mode 3.
                this.drawView.setEnabled(true);
                this.drawView.setActivated(true);
                SandPainterView painterView = this.drawView;
                painterView.setMode(3);
                return;
            }
            case R.id.redo_card:
                if (MagicDrawActivity.redoStack.isEmpty()) {
                    Toast.makeText(this, this.getString(R.string.no_more_redo), Toast.LENGTH_SHORT).show();
                } else {
                    // A flag of 1 moves the painter's last undone event back into events and
                    // forces a redraw. A flag of 2 only moves the flag between the stacks, and any
                    // other flag leaves both stacks as they are.
                    if (MagicDrawActivity.redoStack.get(MagicDrawActivity.redoStack.size() - 1) == 1) {
                        MagicDrawActivity.undoStack.add(1);
                        MagicDrawActivity.redoStack.remove(MagicDrawActivity.redoStack.size() - 1);
                        this.drawView.events.add(this.drawView.undoneEvents.remove(this.drawView.undoneEvents.size() - 1));
                        this.drawView.dirty = true;
                        this.drawView.invalidate();
                        return;
                    }

                    if (MagicDrawActivity.redoStack.get(MagicDrawActivity.redoStack.size() - 1) == 2) {
                        MagicDrawActivity.undoStack.add(2);

                        MagicDrawActivity.redoStack.remove(MagicDrawActivity.redoStack.size() - 1);
                    }
                }
                return;
            case R.id.save_card: {
                // From Android M on, the storage permission is checked first. A refusal requests
                // it under code 102, and onRequestPermissionsResult saves once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int PermissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (PermissionCheck != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                        return;
                    }
                }

                // The zoom is reset before the 100 ms delayed save, so the snapshot shows the
                // canvas at normal scale.
                this.drawView.resetCanvasScale();
                Handler handler = new Handler();
                handler.postDelayed(this::clearStickerAndSave, 100L);
                break;
            }
            case R.id.import_card: // 导入自定义模板 opens from the permissions' answer under 103
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                return;
            case R.id.template_card: {
                // Opens the template picker at 90% of the app width. It cannot be dismissed by
                // touching outside it.
                BasePopupView popupView = new TemplateDialog(this, ModelCallback.MODEL_CLEAR,
                        new TemplateDialogAction(this), new NickNameSaveFunction(this, 0),
                        new StickerLoadAction(this), true);
                PopupInfo config = new PopupInfo();
                config.isDismissOnTouchOutside = Boolean.FALSE;
                config.maxWidth = XPopupUtils.getAppWidth(this) * 90 / 100;
                if (!(popupView instanceof CenterPopupView) && !(popupView instanceof BottomPopupView)
                        && !(popupView instanceof AttachPopupView) && !(popupView instanceof ImageViewerPopupView)) {
                    boolean isPositionPopup = popupView instanceof PositionPopupView;
                }
                popupView.popupInfo = config;
                popupView.show();
                return;
            }
            case R.id.undo_card:
                if (MagicDrawActivity.undoStack.isEmpty()) {
                    Toast.makeText(this, this.getString(R.string.no_more_undo), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The popped flag is pushed onto redoStack before it is checked, so every undo can
                // be redone in reverse order.
                MagicDrawActivity.redoStack.add(MagicDrawActivity.undoStack.remove(MagicDrawActivity.undoStack.size() - 1));
                // Flag 1 is the painter's last stroke or fill: it leaves the drawing until redone.
                if (MagicDrawActivity.redoStack.get(MagicDrawActivity.redoStack.size() - 1) == 1) {
                    this.drawView.undoneEvents.add(this.drawView.events.remove(this.drawView.events.size() - 1));
                }
                // The painter is marked dirty and redrawn for every undo, including one whose flag
                // moved no event.
                this.drawView.dirty = true;
                this.drawView.invalidate();
                return;
            default:
                break;
        }
    }


    /**
     * The Boolean is unboxed, so it must not be null. The toolbar and the bottom options are
     * always shown or hidden together.
     */
    public final void setBottomBarVisible(Boolean show) {
        bottomOptions.setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.toolbar).setVisibility(show ? View.VISIBLE : View.GONE);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 102: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        clearStickerAndSave();
                        return;
                    }
                    Toast.makeText(this, R.string.need_pemission, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 110: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        shareCanvas();
                        return;
                    }
                    Toast.makeText(this, R.string.need_pemission, Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 103: { // 选择模板
                // All requested permissions, camera and storage, must be granted before the picker
                // opens; a single refusal only shows the toast.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, R.string.need_camera_pemission, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The three choices are handed to MagicDrawImagePickListener together with the
                // array, so that listener can match the picked index against them.
                final CharSequence[] options = {"拍照", "从相册选择", "取消"};
                AlertDialog.Builder builder = new AlertDialog.Builder(MagicDrawActivity.this);
                builder.setTitle("导入自定义模板");
                builder.setItems(options, new MagicDrawImagePickListener(this, options));
                builder.show();
                return;
            }

        }
    }


    /*
    UI startup initialization and construction
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new board starts with no steps to undo or redo, and with OpenCV's natives loaded for
        // the edge lines of an imported photo.
        MagicDrawActivity.undoStack.clear();
        MagicDrawActivity.redoStack.clear();
        OpenCVLoader.initDebug();
        // The "position" extra picks the sand background, and 101 means a plain board. The
        // "topicId" extra defaults to -1. A non-empty "hintUrl" loads a tutorial SVG.
        this.position = this.getIntent().getIntExtra("position", 0);
        this.topicId = this.getIntent().getIntExtra("topicId", -1);
        this.hintUrl = this.getIntent().getStringExtra("hintUrl");
        // The window feature has to be requested before setContentView, which is why both window
        // calls come first.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_magic_draw);
        // Both presenters are attached before any load, so their answers come back to this
        // activity's show methods.
        WorksPresenter presenter = new WorksPresenter();
        this.worksPresenter = presenter;
        presenter.attachView(this);
        this.resourcePresenter = new ResourcePresenter();
        this.resourcePresenter.attachView(this);
        // Recommendations are loaded starting from the id that RecommendRunnable last stored, or
        // from "-1".
        this.resourcePresenter.loadResourcesByTag(false, PreferenceManager.getDefaultSharedPreferences(this).getString("recommend_draw_id", "-1"));

        this.waveMaskArray = this.getResources().obtainTypedArray(R.array.wave_mask);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        // Each drawable in wave_mask has its bitmap stored at the same index; the typed array is
        // recycled once all have been read.
        for (int i = 0; i < this.waveMaskArray.length(); i++) {
            this.waveMasks[i] = ((BitmapDrawable) this.waveMaskArray.getDrawable(i)).getBitmap();
        }
        this.waveMaskArray.recycle();
        ((Switch) this.findViewById(R.id.canvas_switch)).setOnCheckedChangeListener(new SandModeCheckListener(this, 1));

        this.hintImage = this.findViewById(R.id.hint);
        this.templateTopImage = this.findViewById(R.id.template_iv_top_1);
        this.templateCenterImage = this.findViewById(R.id.template_iv_center_2);
        ImageView mTemplateLeftBottomImageView = this.findViewById(R.id.template_iv_top_left_3);
        this.templateTipContainer = this.findViewById(R.id.templateTipContainer);
        this.templateTipView = this.findViewById(R.id.templateTipView);

        RelativeLayout stickerSaveView = findViewById(R.id.sticker_save_view);
        this.canvasResetView = findViewById(R.id.canvas_reset);
        this.scaleNumText = findViewById(R.id.tvScaleNum1);
        this.settingLayout = findViewById(R.id.setting_layout);
        this.backButton = findViewById(R.id.back);
        this.bottomOptions = this.findViewById(R.id.bottom_options);
        this.saveCard = this.findViewById(R.id.save_card);
        this.treeLayout = this.findViewById(R.id.treelayout);
        this.drawView = this.findViewById(R.id.drawclass);
        this.sandLayout = this.findViewById(R.id.sandlayout);
        this.paintCard = this.findViewById(R.id.paint_card);
        this.templateCard = this.findViewById(R.id.template_card);
        this.undoCard = this.findViewById(R.id.undo_card);
        this.redoCard = this.findViewById(R.id.redo_card);
        this.clearCard = this.findViewById(R.id.clear_card);
        this.eraserCard = this.findViewById(R.id.eraser_card);
        this.bucketCard = this.findViewById(R.id.bucket_card);
        this.bottomOptions = this.findViewById(R.id.bottom_options);
        this.mStickerView = this.findViewById(R.id.sticker_view);
        this.shareButton = this.findViewById(R.id.share);
        this.settingCard = this.findViewById(R.id.setting_card);
        this.toggleButton = findViewById(R.id.iv_toggle);
        this.spriteView = this.findViewById(R.id.sprite_view);
        this.copyView = this.findViewById(R.id.copy_view);
        this.tutorialSvgView = findViewById(R.id.tutorial_svg_view);
        this.copyPrevButton = this.findViewById(R.id.copy_prev);
        this.copyNextButton = this.findViewById(R.id.copy_next);


        // showTutorialSvg scales by the tutorial view's width and height, so the SVG loads 400 ms
        // later, after the layout has had time to run.
        if (!TextUtils.isEmpty(this.hintUrl)) {
            this.hintImage.setVisibility(View.VISIBLE);
            this.hintImage.postDelayed(this::loadSvgTemplate, 400L);
        } else {
            this.hintImage.setVisibility(View.GONE);
        }

        this.timerRing = findViewById(R.id.progress_ring);
        this.closeText = findViewById(R.id.close_text);
        this.tutorialNav = findViewById(R.id.tutorial_nav);
        this.timerRing.setup(new MagicDrawProgressListener(this), 5L, 2, 1L);
        this.timerRing.setOnClickListener(new MagicDrawClickListener(this, 0));
        this.timerRing.setProgress(0.0F);
        // The ring starts counting as soon as the board opens.
        CountDownTimer timer = this.timerRing.countDownTimer;
        if (timer != null) {
            timer.start();
        }

        this.backButton.setOnClickListener(this);
        this.findViewById(R.id.close_draw).setOnClickListener(new MagicDrawNavClickListener(this, 1));
        this.saveCard.setColorFilter(Color.parseColor("#515151"));
        this.saveCard.setOnClickListener(this);
        this.findViewById(R.id.import_card).setOnClickListener(this);
        ImageView sandImage;
        sandImage = this.findViewById(R.id.sand_image);
        // Any position other than 101 shows the matching sand texture, rotated 90 degrees in
        // landscape. Position 101 uses a plain near-white background and puts the painter in mode
        // 3.
        if (this.position != 101) {
            Bitmap bitmap1;
            bitmap1 = BitmapFactory.decodeResource(
                    this.getResources(), BrushResources.getSandResId(this.position));
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                bitmap1 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);

            }
            sandImage.setImageBitmap(bitmap1);
        } else {

            sandImage.setBackgroundColor(Color.parseColor("#FEFDFD"));
            SandPainterView painterView = this.drawView;
            painterView.setMode(3);
        }

        sandImage.setOnClickListener(this);

        this.sandLayout.setOnClickListener(this);
        this.paintCard.setOnClickListener(this);

        this.templateCard.setOnClickListener(this);
        this.undoCard.setOnClickListener(this);
        this.redoCard.setOnClickListener(this);
        this.clearCard.setOnClickListener(this);
        this.mStickerView.setOnStickerOperationListener(this);

        this.eraserCard.setOnClickListener(new ClickRouter(this, 5));

        this.bucketCard.setOnClickListener(EmptyClickListener.INSTANCE);


        this.shareButton.setOnClickListener(new ActionClickListener(this, 6));
        this.findViewById(R.id.upload).setOnClickListener(v -> {
            BasePopupView uploadDialog = new com.jaltevo.widget.dialog.UploadWorkDialog(this, new NickNameSaveFunction(this, 1));
            PopupInfo uploadConfig = new PopupInfo();
            uploadConfig.isDismissOnTouchOutside = Boolean.FALSE;
            uploadDialog.popupInfo = uploadConfig;
            uploadDialog.show();
        });


        this.settingCard.setOnClickListener(new MagicDrawClickListener(this, 1));

        RadioGroup radioGroup1 = this.findViewById(R.id.rg1);
        radioGroup1.setOnCheckedChangeListener(new SymmetryModeListener2(this));
        this.templateTipContainer.setOnClickListener(new MagicDrawStepClickListener(this, 2));
        this.toggleButton.setOnClickListener(new ClickActionListener(this, 5));
        this.canvasResetView.setOnClickListener(new MagicDrawNavClickListener(this, 2));

        this.hintImage.setOnClickListener(new MagicDrawStepClickListener(this, 2));
        this.findViewById(R.id.close_copy).setOnClickListener(new MagicDrawStepClickListener(this, 1));
        this.waveSprite = this.findViewById(R.id.wave);
        this.waveSprite.setOnStateChangeListener(new SpriteAnimationListener(this));
        this.waveSprite.setVisibility(View.GONE);

        // The brush size is set before configure, which takes the mode, the size and the
        // background position. A failure there is only logged, and setup goes on.
        this.brushSize = 30;

        try {
            this.drawView.configure(1, this.brushSize, this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            this.drawView.setListener(this);
            // The painter draws in a software layer and stays disabled until the paint card is
            // pressed.
            this.drawView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.drawView.setEnabled(false);
            this.drawView.setActivated(false);
            this.drawSizeSeekBar = this.findViewById(R.id.draw_size);
            this.drawSizeSeekBar.setMax(100);

            // With the size range 5 to 100, scale is 0.95, so the initial progress is (int) (30 /
            // 0.95) = 31 of 100.
            float scale = ((float) this.maxDrawSize - this.minDrawSize) / 100;
            this.drawSizeSeekBar.setProgress((int) (30.0F / scale));
            this.brushSize = 30;
            this.drawSizeSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, scale));
            // The palette holds one colour, black. Because the adapter marks position 0 as
            // selected, that swatch always shows as chosen.
            List<Integer> colorList = Arrays.asList(android.graphics.Color.rgb(0x00, 0x00, 0x00));
            RecyclerView colorRecyclerView = findViewById(R.id.colorSelectionBox);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            colorRecyclerView.setLayoutManager(layoutManager);
            ColorAdapter colorAdapter = new ColorAdapter(colorList);
            colorRecyclerView.setAdapter(colorAdapter);


            // Next and previous are tutorial step buttons, handled by MagicDrawNavClickListener
            // and MagicDrawStepClickListener.
            this.findViewById(R.id.next).setOnClickListener(new MagicDrawNavClickListener(this, 0));

            this.findViewById(R.id.prev).setOnClickListener(new MagicDrawStepClickListener(this, 0));
            this.soundPlayer = new SoundPlayer(this, R.raw.pigeon);

            // Ads are requested up front only while sand mode is enabled; otherwise
            // showRandomCard's ad turns find an empty queue.
            if (ArtRankHelper.isSandEnabled()) {
                this.requestAds();
            }

            // The "guide" flag is written before the guide shows, so the template highlight
            // appears only on the first launch, even if that guide is cut short.
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("guide", false)) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("guide", true).apply();
                GuideBuilder builder = new GuideBuilder(this);
                builder.label = "模板";
                builder.alwaysShow = true;
                GuidePage page = new GuidePage();
                page.addHighLight(this.templateCard);
                page.everywhereCancelable = false;
                int[] ids = new int[0];
                page.layoutRes = R.layout.common_guide;
                page.clickToDismissIds = ids;
                page.listener = new MagicDrawGuideBinder(this);
                builder.pages.add(page);
                builder.show();
            }

        }
    }

    /**
     * Shows one round swatch per colour in the horizontal palette. Clicks are handed to an
     * ActivityClickHandler built with this adapter.
     */
    public class ColorAdapter extends RecyclerView.Adapter {

        public List<Integer> colors;
        public MagicDrawActivity activity = MagicDrawActivity.this;

        public ColorAdapter(List<Integer> data) {
            this.colors = data;
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {

            public ImageView colorView;
            public ImageView selectedView;


            public ColorViewHolder(@NonNull View itemView) {
                super(itemView);
                this.colorView = itemView.findViewById(R.id.color_circle_image_view);

                this.selectedView = itemView.findViewById(R.id.selected_circle_image_view);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
            return new ColorAdapter.ColorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ColorAdapter.ColorViewHolder viewHolder = ((ColorAdapter.ColorViewHolder) holder);
            int color = this.colors.get(position);
            // Each bind sets a new circle drawable and tints it with the item's colour.
            viewHolder.colorView.setImageDrawable(MagicDrawActivity.this.getDrawable(R.drawable.circle));
            ((GradientDrawable) viewHolder.colorView.getDrawable()).setColor(color);
            // Only the first swatch shows the selection ring.
            viewHolder.selectedView.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            viewHolder.itemView.setOnClickListener(new ActivityClickHandler(this, 7));
        }

        @Override
        public int getItemCount() {
            return this.colors.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(this.drawView);
        SandPainterView painterView = this.drawView;
        Bitmap cacheBitmap = painterView.pathBitmap;
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            painterView.pathBitmap = null;
        }
        Bitmap maskBitmap = painterView.overlayBitmap;
        if (maskBitmap != null) {
            maskBitmap.recycle();
            painterView.overlayBitmap = null;
        }
        if (painterView.pathCanvas != null) {
            painterView.pathCanvas = null;
        }
        if (painterView.overlayCanvas != null) {
            painterView.overlayCanvas = null;
        }
        this.drawView.reset();
        this.soundPlayer.stopAll();
    }

    /**
     * Shows the next recommended picture from the head of recommendDraws. It sizes the picture to
     * half of the sticker area and slides it in. With nothing queued, it asks the presenter for
     * more.
     */
    public class RecommendRunnable implements Runnable {
        public final MagicDrawActivity outer = MagicDrawActivity.this;

        @Override
        public void run() {
            // Cleared first, so loadSvgTemplate finds no recommendation when the list is empty.
            MagicDrawActivity.this.currentRecommend = null;
            if (MagicDrawActivity.this.recommendDraws.size() > 0) {
                DrawRecommendBean bean = MagicDrawActivity.this.recommendDraws.get(0);
                MagicDrawActivity.this.currentRecommend = bean;
                // A bean whose photo has not downloaded yet stays at the head and is still set as
                // current, and this run shows nothing. It is removed only once its photo is shown.
                if (bean.getPhotoFile() != null) {
                    MagicDrawActivity.this.recommendDraws.remove(0);
                    // The stored id lets the next presenter load continue after this
                    // recommendation.
                    PreferenceManager.getDefaultSharedPreferences(MagicDrawActivity.this.getContext()).edit().putString("recommend_draw_id", "" + bean.getId()).apply();
                    Bitmap bitmap = BitmapFactory.decodeFile(bean.getPhotoFile().getAbsolutePath());
                    ImageView imageView;
                    // Position "1" puts the picture in the top slot, and any other value uses the
                    // centre slot.
                    if ("1".equals(bean.getPos())) {
                        imageView = MagicDrawActivity.this.templateTopImage;
                    } else {
                        imageView = MagicDrawActivity.this.templateCenterImage;
                    }
                    int stickerWidth = MagicDrawActivity.this.mStickerView.getWidth();
                    int stickerHeight = MagicDrawActivity.this.mStickerView.getHeight();
                    float size;
                    // The scale fits the shorter side of the sticker view. For a 1000 x 1600 view
                    // and a 500 x 800 picture, the width is shorter, so size = 2 and the slot is
                    // 500 x 800, half the fitted size.
                    if (stickerWidth < stickerHeight) {
                        size = (float) stickerWidth / bitmap.getWidth();
                    } else {
                        size = (float) stickerHeight / bitmap.getHeight();
                    }
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = (int) ((float) bitmap.getWidth() * size / 2);
                    layoutParams.height = (int) ((float) bitmap.getHeight() * size / 2);
                    imageView.setLayoutParams(layoutParams);
                    imageView.invalidate();
                    imageView.setImageBitmap(bitmap);
                    imageView.setVisibility(View.VISIBLE);

                    Animation waveInAnim = AnimationUtils.loadAnimation(MagicDrawActivity.this.getContext(), R.anim.wave_in);
                    String title = bean.getTitle();
                    ImageView targetView = imageView;
                    // The listener receives the slot, the bean, the bitmap and the title, so that
                    // the picture can become a sticker once the animation ends.
                    waveInAnim.setAnimationListener(new DrawAnimationListener(this, targetView, bean, bitmap, title));

                    imageView.startAnimation(waveInAnim);
                }
            } else {
                String id = PreferenceManager.getDefaultSharedPreferences(MagicDrawActivity.this.getContext()).getString("recommend_draw_id", "-1");
                MagicDrawActivity.this.resourcePresenter.loadResourcesByTag(false, id);
            }

        }

        /** Once the picture has slid in, its title shows and, 2.5 s later, it becomes a sticker. */
        public class DrawAnimationListener implements Animation.AnimationListener {
            public final RecommendRunnable parent;
            public final ImageView targetView;
            public final DrawRecommendBean bean;
            public final Bitmap bitmap;
            public final String title;

            public DrawAnimationListener(RecommendRunnable parent, ImageView targetView, DrawRecommendBean bean, Bitmap bitmap, String title) {
                this.parent = parent;
                this.targetView = targetView;
                this.bean = bean;
                this.bitmap = bitmap;
                this.title = title;
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The tip with the title appears when the slide-in ends.
                MagicDrawActivity.this.templateTipContainer.setVisibility(View.VISIBLE);
                MagicDrawActivity.this.templateTipView.setText(title);

                targetView.postDelayed(new SvgLoadTask(this, targetView, bean, bitmap), 2500L);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        }
    }

    @Override
    public void onStickerClicked(Sticker sticker) {

    }

    @Override
    public void onStickerDeleted(Sticker sticker) {

    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {

    }

    @Override
    public void onStickerMoved(@NonNull Sticker sticker) {
        sticker.selected = true;
        // The sticker is always marked selected. The border and icons are hidden only while the
        // sticker view is locked.
        if (this.mStickerView.isLocked()) {
            this.mStickerView.setShowBorder(false);
            this.mStickerView.setShowIcons(false);
            this.mStickerView.invalidate();
        }
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(Sticker sticker) {

    }

    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {
        // The border and icons are shown exactly when the sticker view is not locked.
        boolean show = !this.mStickerView.isLocked();
        this.mStickerView.setShowBorder(show);
        this.mStickerView.setShowIcons(show);
        this.mStickerView.invalidate();
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {

    }

    @Override
    public void showRecommendations(boolean isFresh, @Nullable List<DrawRecommendBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The new list replaces the old one; beans that already have a photo file are not
        // downloaded again.
        this.recommendDraws = list;
        for (DrawRecommendBean bean : list) {
            if (bean.getPhotoFile() == null) {
                String url = bean.getPhoto();
                // Downloads are named after the last path segment of the url, so
                // ".../draws/cat.png" is stored as "cat.png". The setter fills in the bean's file
                // when the download is done.
                String prefix = url.substring(url.lastIndexOf("/") + 1);
                new DownloadTask(this.getApplicationContext(), prefix, bean::setPhotoFile, null).execute(url);
            }
        }
    }

    public final void loadSvgTemplate() {
        // The hintUrl passed in takes priority. Without it, currentRecommend must be non-null,
        // since its SVG url is read next.
        String url = this.hintUrl;
        if (TextUtils.isEmpty(url)) {
            url = currentRecommend.getSvgUrl();
        }
        if (TextUtils.isEmpty(url)) return;

        this.copyView.setVisibility(View.VISIBLE);
        // The copy view shows before the download starts, and the file is named after the url's
        // last segment.
        String prefix = url.substring(url.lastIndexOf("/") + 1);
        new DownloadTask(this.getApplicationContext(), prefix, this::showTutorialSvg, null).execute(url);

    }


    /** The erase: the stacks empty, the wave washes the canvas and the stickers away. */
    public void clearCanvas() {
        MagicDrawActivity.undoStack.clear();
        MagicDrawActivity.redoStack.clear();
        // Resets the exit flag before the wave starts, so the wave's animation listener starts
        // from a cleared flag.
        this.exitAnimStarted = false;
        this.waveSprite.setVisibility(View.VISIBLE);
        this.waveSprite.start();
        this.drawView.reset();
        this.drawView.invalidate();
    }

    /** The downloaded tutorial SVG is laid out centred in the copy view, to trace path by path. */
    public void showTutorialSvg(File file) {
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            Rect rect = new Rect();
            // The parser fills rect with the bounds of the parsed paths, sized against the
            // tutorial view.
            List<SvgParser.SvgPath> paths = SvgParser.parse(in, rect, this.tutorialSvgView.getWidth(), this.tutorialSvgView.getHeight());
            Matrix matrix = new Matrix();
            // Centres the drawing with integer halves. A 1000 px wide view and a 600 px wide
            // drawing give a shift of 200. A drawing wider than the view is not shifted left,
            // because of the max with 0.
            matrix.preTranslate(Math.max(0, (this.tutorialSvgView.getWidth() - rect.width()) / 2), Math.max(0, (this.tutorialSvgView.getHeight() - rect.height()) / 2));
            for (SvgParser.SvgPath path : paths) {
                path.path.transform(matrix);
            }
            this.tutorialSvgView.setPaths(paths);
            // The next button is handed the parsed paths; the previous button steps back one path.
            this.copyNextButton.setOnClickListener(new IndexedClickListener(this, paths, 3));
            this.copyPrevButton.setOnClickListener(v -> {
                this.tutorialSvgView.previousPath();
                // The previous button hides on the first path, and after a step back there is
                // always a next path.
                this.copyPrevButton.setVisibility(this.tutorialSvgView.getCurrentPathIndex() != 0 ? View.VISIBLE : View.GONE);
                this.copyNextButton.setVisibility(View.VISIBLE);
            });
            // Tracing starts at the first path, so there is nothing to go back to yet.
            this.copyPrevButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the drawing cache of treeLayout and copies it with Bitmap.createBitmap, then destroys
     * the cache. Callers get the layout as it was drawn at this call.
     */
    public Bitmap getCanvasBitmap() {
        this.treeLayout.postInvalidate();
        this.treeLayout.setDrawingCacheEnabled(true);
        this.treeLayout.buildDrawingCache();
        Bitmap canvasBitmap = Bitmap.createBitmap(this.treeLayout.getDrawingCache());
        this.treeLayout.destroyDrawingCache();
        return canvasBitmap;
    }

    /**
     * Folds the tool menu and sets the toggle arrow to point up.
     */
    public final void collapseMenu() {
        this.toggleButton.setImageResource(R.mipmap.arrow_up);
        findViewById(R.id.groupMenu).setVisibility(View.GONE);
    }


    public final void clearStickerAndSave() {
        // Hides the sticker border and icons before the snapshot, so they do not appear in the
        // saved picture.
        if (this.mStickerView != null) {
            this.mStickerView.setShowBorder(false);
            this.mStickerView.setShowIcons(false);
            this.mStickerView.invalidate();
        }

        this.hideTutorialNav();
        showLoading(null, false, "正在保存图片中...");
        // The saved picture and drawing file go to SaveResultCallback. Error and completion arrive
        // on the main thread.
        createUploadObservable().subscribe(new SaveResultCallback(this));
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.quit);
        builder.setNegativeButton(R.string.no, DialogNoOpListener.UNDO_NOOP);
        builder.setPositiveButton(R.string.yes, new ClearDrawingListener(this));
        builder.show();
    }

    public final void shareCanvas() {
        // Hides the sticker border and icons before the snapshot, so they do not appear in the
        // shared image.
        if (this.mStickerView != null) {
            this.mStickerView.setShowBorder(false);
            this.mStickerView.setShowIcons(false);
            this.mStickerView.invalidate();
        }
        Bitmap bitmap = getCanvasBitmap();

        // The shared image carries the app name as a watermark and is saved as a timestamped JPEG
        // in the cache.
        Bitmap newBitmap = ImageUtils.drawWatermark(bitmap, this.getContext().getString(R.string.app_name));
        String fileName = ("sand_" + System.currentTimeMillis() + ".jpg");
        File imageFile = ImageUtils.saveBitmapToCache(this.getContext(), newBitmap, fileName);
        // When the cache file cannot be written, the share is dropped after a short toast.
        if (imageFile == null) {
            this.showShortToast("分享失败");
            return;
        }
        androidx.activity.ShareHelper.shareImage(this, imageFile, "快来和我一起画画吧");
    }
}

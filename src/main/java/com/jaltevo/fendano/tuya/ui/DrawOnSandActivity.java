/*
 * Hosts the sand-drawing canvas. onCreate reads the cup index and optional tutorial URLs from the
 * intent, attaches two presenters, wires every tool, and loads the brushes, palette, wave masks
 * and ad timer; the SandDrawing view then reports back through the DrawCallback methods. Strokes
 * live in SandDrawing, while the static undoStack and redoStack only feed getStepFlags and the
 * button alphas, so each path that clears the canvas clears them too. Presenter results arrive in
 * showUploadSecurity, showWorkScore, showAds and showRecommendations.
 */
package com.jaltevo.fendano.tuya.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppAds;
import com.jaltevo.fendano.tuya.bean.AppResource;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.BrushBean;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.bean.DrawRecommendBean;
import com.jaltevo.fendano.tuya.bean.LikeBean;
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean;
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean;
import com.jaltevo.fendano.tuya.presenter.ResourcePresenter;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.fendano.tuya.widget.ExpGetDialog;
import com.jaltevo.fendano.tuya.widget.LevelUpgradeDialog;
import com.jaltevo.fendano.tuya.widget.SandDrawing;
import com.jaltevo.fendano.tuya.widget.TemplateDialog;
import com.jaltevo.fendano.tuya.widget.TutorialDrawDialog;
import com.jaltevo.fendano.tuya.widget.TutorialSvgView;
import com.jaltevo.widget.countdown.CircularTimerView;
import com.jaltevo.widget.dialog.UploadWorkDialog;
import com.jaltevo.widget.sprite.SpriteView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import app.base.ActionClickListener;
import app.base.ActionClickListener2;
import app.base.BaseActivity;
import app.download.DownloadTask;
import app.fendano.ArtRankHelper;
import app.fendano.callbacks.BrushSizeListener;
import app.fendano.callbacks.CountdownCallback;
import app.fendano.callbacks.DialogNoOpListener;
import app.fendano.callbacks.DrawBackPressedCallback;
import app.fendano.callbacks.DrawCallback;
import app.fendano.callbacks.DrawOnSandCheckListener;
import app.fendano.callbacks.DrawOnSandDialogListener;
import app.fendano.callbacks.DrawOnSandViewClickListener;
import app.fendano.callbacks.DrawOnSandVisibilityClickListener;
import app.fendano.callbacks.GuessClickListener;
import app.fendano.callbacks.OpenCvLoaderCallback;
import app.fendano.callbacks.GuideViewBinder;
import app.fendano.callbacks.NickNameSaveAction;
import app.fendano.callbacks.OpenWorksAction;
import app.fendano.callbacks.PublishWorkTask;
import app.fendano.callbacks.RecommendBitmapRunnable;
import app.fendano.callbacks.ResultCallback;
import app.fendano.callbacks.SandFileLoadCallback;
import app.fendano.callbacks.SandImageLoader;
import app.fendano.callbacks.SandModeCheckListener;
import app.fendano.callbacks.SandPathCallback;
import app.fendano.callbacks.SandToolClickListener;
import app.fendano.callbacks.SpriteFrameListener;
import app.fendano.callbacks.StickerLoadCallback;
import app.fendano.callbacks.SymmetryModeListener;
import app.fendano.callbacks.TemplateLoadCallback;
import app.fendano.callbacks.ToolbarClickListener;
import app.fendano.callbacks.TutorialModeListener;
import app.listeners.ActivityClickHandler;
import app.listeners.SecondaryClickHandler;
import app.mvp.HomeContentView;
import app.mvp.WorkListView;
import app.support.AssetDatabaseHelper;
import app.support.SoundPlayer;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.tensorflow.lite.Interpreter;
import app.ui.drawtools.BrushAdapter;
import app.util2.ImageStorage;
import app.util2.UploadHelper;
import app.util2.ZipUtil;
import brush.BrushType;
import draw.DrawChangeListener;
import guide.GuideBuilder;
import guidepage.GuidePage;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The sand-drawing screen: draws with the sand of the chosen cup (extra "position") on SandDrawing,
 * with brushes, eraser, bucket, mirror, size and colour, undo/redo, the wave clear, templates,
 * stickers and tutorials, and saves, shares or uploads the drawing.
 */
public class DrawOnSandActivity extends BaseActivity implements View.OnClickListener, SandDrawing.DrawCallback, WorkListView, HomeContentView {
    /** Step flags of the drawing (undo) and the steps undone (redo); static, emptied as each screen opens. */
    public static ArrayList<Integer> undoStack = new ArrayList<>();
    /**
     * Grows by one for each successful undo, shrinks by one on redo, and is emptied whenever
     * onStepAdded reports a new step.
     */
    public static ArrayList<Integer> redoStack = new ArrayList<>();

    public SandDrawing sandDrawing;
    public StickerView stickerView;
    /**
     * Cup index from the "position" extra; it selects the sand picture and the brush tiles.
     */
    public int sandMode;
    /**
     * The "topicId" extra, or -1 when the intent has none.
     */
    public Integer topicId;
    /**
     * Tutorial SVG from the "hintUrl" extra; together with imageUrl it decides whether the guide
     * button shows.
     */
    public String svgUrl;
    public String imageUrl;
    /**
     * The recommendation currently offered; startDrawing uses its SVG when svgUrl is empty, and
     * ShowRecommendTask sets and clears it.
     */
    public DrawRecommendBean recommendBean;
    /**
     * Queue of recommendations; ShowRecommendTask takes from the front and asks for more when it
     * is empty.
     */
    public List<DrawRecommendBean> recommendDraws = new ArrayList<>();
    public List<AppAds> adsList = new ArrayList<>();
    public WorksPresenter worksPresenter;
    public ResourcePresenter resourcePresenter;
    /**
     * Brush size in canvas units; the seek bar maps its 0..100 progress onto
     * baseBrushSize..maxBrushSize.
     */
    public int brushSize = 30;
    public int baseBrushSize = 5;
    public int maxBrushSize = 100;
    public TextView sizeText;
    public BrushBean brush;
    public List<BrushBean> brushes = new ArrayList<>();
    public View penView;
    public View settingsView;
    public View anchorView;
    public TextView closeText;
    public CircularTimerView adProgressView;
    public int clearCount = 1;
    public Random random = new Random();
    public SpriteView spriteView;
    public SoundPlayer soundPlayer;
    public boolean drawn;
    public boolean dialogShowing;
    public Object pendingAction;
    public View guideView;
    public View undoButton;
    public View redoButton;
    public SpriteView waveSprite;
    /**
     * One slot per frame mask of R.array.wave_mask; entries beyond 52 are not loaded.
     */
    public Bitmap[] waveMasks = new Bitmap[52];
    public boolean spriteFinished;
    /**
     * May be null; onDestroy releases it, and WaveFinishTask releases it and sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    public boolean useTemplate;
    /**
     * Last mode chosen through selectTool; mode 5 is the one that shows the bucket icon pressed.
     */
    public int drawMode;
    public View tutorialBar;
    public boolean toggleChecked;
    public View tipView;
    public ImageView arrowView;
    public View menuPanel;
    public View menuButton;
    public View guessResultView;
    public String workName = "";
    /**
     * True when the template is an SVG drawn as sand; false for a picture, and for every imported
     * image.
     */
    public boolean loadAsSand;
    public int lastMode;
    public View toolBar;
    public View resetScaleButton;
    public View bottomBar;
    public View sideBar;
    public int currentStep;
    /**
     * -1 means there is no mode to return to; selectTool and onBrushSelected both reset it.
     */
    public int modeBeforeEraser = -1;
    public TextView eraserButton;
    public TextView bucketButton;
    public View loadingView;
    public String imagePath;
    public String imageName;
    /**
     * Read from KEY_TUTORIAL_SHOW: 1 shows a tutorial SVG in its own popup ("pop"), 2 downloads it
     * and loads it into the canvas ("inline").
     */
    public int tutorialMode = 1;
    /**
     * The value getDrawMode hands to the canvas.
     */
    public int symmetryMode = 1;
    public View pathOptionButton;
    public View pathActionButton;
    public TutorialSvgView pathView;
    public View hintView;
    public DrawChangeListener drawChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_on_sand);
        // The stacks are static, so without this the steps of an earlier screen would still light
        // the undo and redo buttons.
        undoStack.clear();
        redoStack.clear();
        // The bucket fill works on OpenCV Mats, so the natives load before the first touch.
        OpenCvLoaderCallback openCvCallback = new OpenCvLoaderCallback(this, this);
        // initDebug loads the bundled natives; the OpenCV Manager is asked asynchronously only
        // when that fails, and the same callback receives SUCCESS on both paths.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_4_0, this, openCvCallback);
        } else {
            openCvCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
        // Intent extras: the cup index, an optional topic id, the tutorial SVG and the template
        // picture.
        sandMode = getIntent().getIntExtra("position", 0);
        topicId = getIntent().getIntExtra("topicId", -1);
        svgUrl = getIntent().getStringExtra("hintUrl");
        imageUrl = getIntent().getStringExtra("hintImageUrl");
        // Back presses go through DrawBackPressedCallback, registered as enabled and tied to this
        // activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new DrawBackPressedCallback(this, true));
        worksPresenter = new WorksPresenter();
        worksPresenter.attachView(this);
        resourcePresenter = new ResourcePresenter();
        resourcePresenter.attachView(this);
        // Sends the id ShowRecommendTask stored last, or "-1" before any id is stored; the answer
        // arrives in showRecommendations.
        resourcePresenter.loadResourcesByTag(false, PreferenceManager.getDefaultSharedPreferences(this).getString("recommend_draw_id", "-1"));

        sandDrawing = findViewById(R.id.drawing);
        stickerView = findViewById(R.id.sticker_view);
        ((ImageView) findViewById(R.id.sand_image)).setImageResource(res.BrushResources.getSandResId(sandMode));
        // The canvas gets the same cup index before its brush tiles are loaded.
        sandDrawing.sandIndex = sandMode;
        sandDrawing.setListener(this);
        // Tiles are built for the starting brushSize of 30.
        sandDrawing.loadBrushTiles(SandDrawing.lineNum, brushSize, sandMode);

        penView = findViewById(R.id.brushList);
        settingsView = findViewById(R.id.setting_card);
        anchorView = findViewById(R.id.clear_card);
        eraserButton = findViewById(R.id.eraser_card);
        bucketButton = findViewById(R.id.bucket_card);
        undoButton = findViewById(R.id.undo_card);
        redoButton = findViewById(R.id.redo_card);
        toolBar = findViewById(R.id.toolbar);
        bottomBar = findViewById(R.id.bottom_options);
        sideBar = findViewById(R.id.side_bar);
        resetScaleButton = findViewById(R.id.canvas_reset);
        arrowView = findViewById(R.id.iv_toggle);
        menuPanel = findViewById(R.id.menu_panel);
        menuButton = findViewById(R.id.menu_button);
        guideView = findViewById(R.id.guide_view);
        tipView = findViewById(R.id.tip_view);
        tutorialBar = findViewById(R.id.tutorial_bar);
        loadingView = findViewById(R.id.loading_view);
        guessResultView = findViewById(R.id.guess_result);
        pathView = findViewById(R.id.path_view);
        pathOptionButton = findViewById(R.id.path_next);
        pathActionButton = findViewById(R.id.path_prev);
        hintView = findViewById(R.id.hint);
        spriteView = findViewById(R.id.sprite_view);
        waveSprite = findViewById(R.id.wave);
        closeText = findViewById(R.id.close_text);
        adProgressView = findViewById(R.id.progress_ring);
        sizeText = findViewById(R.id.size_text);

        // These buttons go through onClick below; the other tools get listener objects of their
        // own.
        for (int id : new int[]{R.id.back, R.id.undo_card, R.id.redo_card, R.id.clear_card, R.id.template_card,
                R.id.share, R.id.upload, R.id.works, R.id.import_image, R.id.setting_card}) {
            findViewById(id).setOnClickListener(this);
        }
        eraserButton.setOnClickListener(new SandToolClickListener(this, 1));
        bucketButton.setOnClickListener(new SecondaryClickHandler(this, 5));
        findViewById(R.id.save_card).setOnClickListener(new ActionClickListener(this, 4));
        findViewById(R.id.prev).setOnClickListener(new ToolbarClickListener(this, 0));
        findViewById(R.id.next).setOnClickListener(new SandToolClickListener(this, 0));
        guideView.setOnClickListener(new ActionClickListener2(this, 4));
        arrowView.setOnClickListener(new DrawOnSandViewClickListener(this, 2));
        tipView.setOnClickListener(new DrawOnSandViewClickListener(this, 1));
        menuButton.setOnClickListener(new DrawOnSandVisibilityClickListener(this, 1));
        findViewById(R.id.close_menu).setOnClickListener(new DrawOnSandVisibilityClickListener(this, 0));
        findViewById(R.id.guess).setOnClickListener(new GuessClickListener(this, 0));
        guessResultView.setOnClickListener(new GuessClickListener(this, 1));
        ((Switch) findViewById(R.id.canvas_switch)).setOnCheckedChangeListener(new SandModeCheckListener(this, 0));
        ((Switch) findViewById(R.id.sound_switch)).setOnCheckedChangeListener(new DrawOnSandCheckListener(this));
        ((RadioGroup) findViewById(R.id.rg1)).setOnCheckedChangeListener(new SymmetryModeListener(this));
        tutorialMode = PreferenceManager.getDefaultSharedPreferences(this).getInt("KEY_TUTORIAL_SHOW", 1);
        ((RadioGroup) findViewById(R.id.rg_tutorial)).check(tutorialMode == 2 ? R.id.inline : R.id.pop);
        ((RadioGroup) findViewById(R.id.rg_tutorial)).setOnCheckedChangeListener(new TutorialModeListener(this));

        SeekBar seekBar = findViewById(R.id.draw_size);
        // With base 5 and max 100, each progress step is 0.95 units: size 30 sits at progress (30
        // - 5) / 0.95 = 26.3, truncated to 26, and progress 100 gives 5 + 95 = 100.
        float scale = ((float) maxBrushSize - baseBrushSize) / 100;
        seekBar.setMax(100);
        seekBar.setProgress((int) ((brushSize - baseBrushSize) / scale));
        seekBar.setOnSeekBarChangeListener(new BrushSizeListener(this, scale));
        // Concatenating with "" turns the int into text.
        sizeText.setText("" + brushSize);

        RecyclerView colorList = findViewById(R.id.colorSelectionBox);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Six opaque ARGB colours; slot 0, the black one, also opens the colour picker when tapped
        // (see SandColorAdapter).
        colorList.setAdapter(new SandColorAdapter(new ArrayList<>(Arrays.asList(0xFF000000, 0xFFFFFFFF, 0xFFE53935, 0xFFFFB300, 0xFF43A047, 0xFF1E88E5))));

        // The first row, "沙画" with a null brush type, becomes the starting brush below.
        brushes.add(new BrushBean(R.mipmap.sanddraw_normal, R.mipmap.sanddraw_press, "沙画", null, true, null, 1.0f));
        brushes.add(new BrushBean(R.mipmap.sanddraw_normal, R.mipmap.sanddraw_press, "线条", null, false, BrushType.OTHER, 1.0f));
        brushes.add(new BrushBean(R.mipmap.sanddraw_normal, R.mipmap.sanddraw_press, "闪粉", R.drawable.sand_tile_0, false, BrushType.GLITTER, 1.0f));
        brush = brushes.get(0);
        RecyclerView brushList = (RecyclerView) penView;
        brushList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        brushList.setAdapter(new BrushAdapter(brushes, new StickerLoadCallback(this, brushes, 0)));

        TypedArray masks = getResources().obtainTypedArray(R.array.wave_mask);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        // Stops at whichever runs out first, the typed array or the 52 slots, so a longer array
        // cannot overflow waveMasks.
        for (int i = 0; i < masks.length() && i < waveMasks.length; i++) {
            waveMasks[i] = ((BitmapDrawable) masks.getDrawable(i)).getBitmap();
        }
        // A TypedArray has to be recycled after use.
        masks.recycle();
        waveSprite.setOnStateChangeListener(new SpriteFrameListener(this));
        waveSprite.setVisibility(View.GONE);
        soundPlayer = new SoundPlayer(this, R.raw.pigeon);

        adProgressView.setup(new CountdownCallback(this), 5L, 2, 1L);
        adProgressView.setOnClickListener(new DrawOnSandViewClickListener(this, 0));
        // Ads are requested only when ArtRankHelper.isSandEnabled() returns true; the result lands
        // in showAds.
        if (ArtRankHelper.isSandEnabled()) {
            loadAds();
        }
        // The guide button shows only when the intent carried an SVG or a picture URL.
        guideView.setVisibility(TextUtils.isEmpty(svgUrl) && TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
        // Both stacks are empty at this point, so undo and redo start dimmed.
        refreshViews();

        // The first-run guide: the template button, then the brushes, the modes and the wash.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("guide_sand", false)) {
            // The flag is written before the guide is shown, so the guide appears once even if the
            // screen is left part-way through it.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("guide_sand", true).apply();
            GuideBuilder builder = new GuideBuilder(this);
            builder.label = "模板";
            builder.alwaysShow = true;
            GuidePage page = new GuidePage();
            page.addHighLight(findViewById(R.id.template_card));
            page.everywhereCancelable = false;
            page.layoutRes = R.layout.common_guide;
            page.clickToDismissIds = new int[0];
            page.listener = new GuideViewBinder(this);
            builder.pages.add(page);
            builder.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackClicked();
        } else if (id == R.id.undo_card) {
            // Only redoStack changes here; undoStack is the list that getStepFlags returns to the
            // canvas.
            if (sandDrawing.undo()) {
                redoStack.add(1);
            } else {
                Toast.makeText(this, R.string.no_more_undo, Toast.LENGTH_SHORT).show();
            }
            refreshViews();
        } else if (id == R.id.redo_card) {
            if (sandDrawing.redo()) {
                // The size check keeps remove from throwing when the canvas redoes a step while
                // the flag list is already empty.
                if (!redoStack.isEmpty()) redoStack.remove(redoStack.size() - 1);
            } else {
                Toast.makeText(this, R.string.no_more_redo, Toast.LENGTH_SHORT).show();
            }
            refreshViews();
        } else if (id == R.id.clear_card) {
            // Records that a confirm dialog is open and which view opened it; the yes button is
            // handled by DrawOnSandDialogListener with code 1.
            dialogShowing = true;
            pendingAction = v;
            new AlertDialog.Builder(this).setTitle(R.string.erase_your_art)
                    .setNegativeButton(R.string.no, DialogNoOpListener.NO_OP_DISMISS)
                    .setPositiveButton(R.string.yes, new DrawOnSandDialogListener(this, 1)).show();
        } else if (id == R.id.template_card) {
            BasePopupView popupView = new TemplateDialog(this, new TemplateLoadCallback(this), new DrawCallback(this, 0),
                    new SandPathCallback(this), new ResultCallback(this, 0), false);
            PopupInfo config = new PopupInfo();
            // Touching outside does not dismiss it, and the width is capped at 90% of the app
            // width, e.g. 972 px on a 1080 px screen.
            config.isDismissOnTouchOutside = Boolean.FALSE;
            config.maxWidth = XPopupUtils.getAppWidth(this) * 90 / 100;
            popupView.popupInfo = config;
            popupView.show();
        } else if (id == R.id.share) {
            shareImage();
        } else if (id == R.id.upload) {
            PopupInfo config = new PopupInfo();
            config.isDismissOnTouchOutside = Boolean.FALSE;
            BasePopupView dialog = new UploadWorkDialog(this, new NickNameSaveAction(this));
            dialog.popupInfo = config;
            dialog.show();
        } else if (id == R.id.works) {
            new OpenWorksAction(this, 0).invoke(Boolean.TRUE);
        } else if (id == R.id.import_image) {
            CharSequence[] items = {"拍照", "从相册选择", "取消"};
            new AlertDialog.Builder(this).setTitle("导入图片")
                    .setItems(items, new app.fendano.callbacks.ImageSourceDialogListener(this, items)).show();
        } else if (id == R.id.setting_card) {
            View layout = findViewById(R.id.setting_layout);
            // Each tap toggles the settings panel; closeMenus also hides it on any canvas touch.
            layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 102 comes from the save dialog, 110 from the storage check the save tap also runs.
        if ((requestCode == 102 || requestCode == 110) && grantResults.length > 0) {
            // Only the first result is checked, so the request counts as granted when its first
            // permission is.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                Toast.makeText(this, R.string.need_pemission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) return;
        Bitmap bitmap = null;
        // Request 0 carries a bitmap in the "data" extra; request 1 carries a content URI that is
        // decoded here. A failed decode leaves bitmap null, and nothing is imported.
        if (requestCode == 0 && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == 1 && data.getData() != null) {
            try (java.io.InputStream stream = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            // The import is written to a timestamped PNG in the cache dir so the loader gets a
            // file; if the write fails, the import stops there.
            File file = new File(getCacheDir(), "import_" + System.currentTimeMillis() + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // An imported picture is placed as a picture, never loaded as sand.
            loadAsSand = false;
            new SandImageLoader(this, 0, 0).onFileReady(file);
        }
    }

    /** Saves the picture into the gallery and the drawing beside it; SaveCallback reports it. */
    public void saveImage() {
        new SandFileLoadCallback(this).onCancel();
    }

    public void shareImage() {
        // Captures the treelayout view as it is drawn on screen.
        Bitmap picture = ImageStorage.captureView(findViewById(R.id.treelayout));
        // The timestamp gives every share its own file in the cache dir.
        File file = new File(getCacheDir(), "sand_" + System.currentTimeMillis() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // If the write fails, only a toast shows and no chooser opens.
            showShortToast("分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The file is exposed through the FileProvider with this authority, which has to match the
        // provider the app declares; the read flag below lets the chosen app open the URI.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.jaltevo.fendano.tuya.TTFileProvider", file));
        intent.putExtra(Intent.EXTRA_TEXT, "快来和我一起画画吧");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Leaving asks first; the yes button is handled by the same listener class as the clear
     * dialog, with code 0.
     */
    public void onBackClicked() {
        new AlertDialog.Builder(this).setTitle(R.string.quit)
                .setNegativeButton(R.string.no, DialogNoOpListener.NO_OP_DISMISS)
                .setPositiveButton(R.string.yes, new DrawOnSandDialogListener(this, 0)).show();
    }

    /** Tracing: the tutorial SVG (own or recommended) goes into the path view, a picture goes under the sand. */
    public void startDrawing() {
        guideView.setVisibility(View.GONE);
        // The intent's SVG comes first, the recommended drawing's SVG is the fallback, and url is
        // null when neither exists.
        String url = !TextUtils.isEmpty(svgUrl) ? svgUrl : recommendBean != null ? recommendBean.getSvgUrl() : null;
        if (!TextUtils.isEmpty(url) && tutorialMode == 1) {
            // "pop": the tutorial shows in its own popup; "inline": its paths go onto the canvas.
            BasePopupView dialog = new TutorialDrawDialog(this, url, imageUrl);
            dialog.popupInfo = new PopupInfo();
            dialog.show();
        } else if (!TextUtils.isEmpty(url)) {
            // The download is named after the last path segment, e.g. ".../steps/rose.svg" is
            // saved as "rose.svg", and SandFileLoadCallback receives the file.
            new DownloadTask(getApplicationContext(), url.substring(url.lastIndexOf("/") + 1), new SandFileLoadCallback(this), null).execute(url);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // With no SVG at all, the template picture is loaded instead, if there is one.
            refreshTemplate();
        }
    }

    /**
     * Sends the stored "ads_id", or "-1" when none is stored; the result arrives in showAds.
     */
    public void loadAds() {
        resourcePresenter.loadResources(false, PreferenceManager.getDefaultSharedPreferences(this).getString("ads_id", "-1"));
    }

    /**
     * Hiding the tools also disables the canvas and shows the menu button in their place;
     * WaveFinishTask turns them back on.
     */
    public void setToolsEnabled(boolean enabled) {
        bottomBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        toolBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        sandDrawing.setEnabled(enabled);
        menuButton.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs on every canvas touch, through onTouchUpdated.
     */
    public void closeMenus() {
        arrowView.setImageResource(R.mipmap.arrow_up);
        findViewById(R.id.groupMenu).setVisibility(View.GONE);
        findViewById(R.id.setting_layout).setVisibility(View.GONE);
    }

    public void resetSand() {
        sandDrawing.reset();
        stickerView.removeAllStickers();
    }

    /**
     * Drops the picture under the sand and its placement rectangle, then redraws.
     */
    public void resetBackground() {
        sandDrawing.setBitmap(null);
        sandDrawing.setBitmapRect(null);
        sandDrawing.invalidate();
    }

    /**
     * Both flag stacks are cleared together with the strokes, so undo and redo dim at the same
     * time.
     */
    public void clearDrawing() {
        undoStack.clear();
        redoStack.clear();
        sandDrawing.clearDrawing();
        refreshViews();
    }

    /** The template (imageUrl): an SVG loads as sand, a picture is fitted under the sand. */
    public void refreshTemplate() {
        if (TextUtils.isEmpty(imageUrl)) return;
        // The extension decides: "a/b.svg" loads as sand paths, and anything else, such as
        // "a/b.png", loads as a picture.
        loadAsSand = imageUrl.endsWith(".svg");
        // The downloaded file is named after the last path segment of imageUrl.
        new DownloadTask(getApplicationContext(), imageUrl.substring(imageUrl.lastIndexOf("/") + 1),
                // As sand, the loader's two numbers go to loadSvgStream: how many paths (-1: all) and their width.
                new SandImageLoader(this, -1, brushSize), () -> showShortToast("加载失败...")).execute(imageUrl);
    }

    public void selectTool(int previous, int mode) {
        // Choosing a tool leaves the eraser: its icon is reset, and the bucket icon shows pressed
        // only for mode 5.
        drawMode = mode;
        modeBeforeEraser = -1;
        setEraserActive(false);
        eraserButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.eraser_normal, 0, 0);
        bucketButton.setCompoundDrawablesWithIntrinsicBounds(0, mode == 5 ? R.mipmap.bucket_press : R.mipmap.bucket_normal, 0, 0);
        sandDrawing.setMode(mode);
    }

    /**
     * Returns the canvas to the current brush's own mode, with the eraser and bucket icons both
     * unpressed.
     */
    public void restoreMode() {
        setEraserActive(false);
        eraserButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.eraser_normal, 0, 0);
        bucketButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bucket_normal, 0, 0);
        sandDrawing.setMode(brush.getDrawingMode());
    }

    public void onToolClick(View view) {
        new ToolbarClickListener(this, 1).onClick(view);
    }

    /**
     * A half-transparent brush list shows that the eraser is on.
     */
    public void setEraserActive(boolean active) {
        eraserButton.setSelected(active);
        penView.setAlpha(active ? 0.5f : 1f);
    }

    /** A brush row was picked: it becomes the brush, and the eraser and bucket are left. */
    public void onBrushSelected() {
        // If several rows report selected, the last one wins; if none does, brush stays as it was.
        for (BrushBean bean : brushes) {
            if (bean.isSelected()) {
                brush = bean;
            }
        }
        modeBeforeEraser = -1;
        restoreMode();
        ((RecyclerView) penView).getAdapter().notifyDataSetChanged();
    }

    /**
     * Unlike onBrushSelected, this also pushes the brush's picture and type to the canvas, and
     * leaves the tool icons alone.
     */
    public void applyBrush(BrushBean bean) {
        brush = bean;
        sandDrawing.setMode(bean.getDrawingMode());
        sandDrawing.brushResId = bean.getBrushResId();
        sandDrawing.brushType = bean.getBrushType();
    }

    /** The tutorial steps loaded into the canvas are shown from the first one. */
    public void updateView() {
        // Opens the step navigation at step 0: prev is hidden, and next shows only when the canvas
        // holds more than one step.
        loadingView.setVisibility(View.GONE);
        currentStep = 0;
        findViewById(R.id.tutorial_nav).setVisibility(View.VISIBLE);
        findViewById(R.id.prev).setVisibility(View.GONE);
        findViewById(R.id.next).setVisibility(sandDrawing.getStepCount() > 1 ? View.VISIBLE : View.GONE);
        sandDrawing.setStep(0);
    }

    public void loadSteps(File file) {
        // The steps are fitted to a rectangle of the canvas's current size; a read error is only
        // logged, and the navigation still opens.
        try (FileInputStream in = new FileInputStream(file)) {
            sandDrawing.loadStepStream(in, new Rect(0, 0, sandDrawing.getWidth(), sandDrawing.getHeight()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateView();
    }

    /** Half-way through the wave the sand, the stickers and the tip are washed away. */
    public void onSpriteReady() {
        undoStack.clear();
        redoStack.clear();
        sandDrawing.clearDrawing();
        stickerView.removeAllStickers();
        tipView.setVisibility(View.GONE);
    }

    public void refreshViews() {
        // The buttons are dimmed, not disabled: taps still reach onClick, which shows a toast when
        // there is nothing to undo or redo.
        undoButton.setAlpha(undoStack.isEmpty() ? 0.5f : 1f);
        redoButton.setAlpha(redoStack.isEmpty() ? 0.5f : 1f);
    }

    /**
     * Guesses what the sand shows with the classifier the guess game downloaded (cacheDir/model)
     * and its labels (translation.db); throws when the model is not there yet.
     */
    public void recognize(Bitmap bitmap) throws Exception {
        List<String> labels = new ArrayList<>();
        List<String> names = new ArrayList<>();
        AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(this, "translation.db");
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // Labels are read in _id order and matched by position to the model's output scores below.
        Cursor cursor = database.rawQuery("SELECT * FROM TRANSLATION ORDER BY _id ASC", null);
        while (cursor.moveToNext()) {
            // Both columns are read, but only the ZH__CN names are shown in the result.
            labels.add(cursor.getString(cursor.getColumnIndex("EN")));
            names.add(cursor.getString(cursor.getColumnIndex("ZH__CN")));
        }
        cursor.close();
        database.close();
        dbHelper.close();
        // Gray input of shape [1][28][28][1], each pixel mapped to -1..1.
        int[] pixels = new int[28 * 28];
        // The drawing is scaled to 28x28 with filtering and read row by row into pixels.
        Bitmap.createScaledBitmap(bitmap, 28, 28, true).getPixels(pixels, 0, 28, 0, 0, 28, 28);
        float[][][][] gray = new float[1][28][28][1];
        for (int i = 0; i < pixels.length; i++) {
            // i / 28 is the row and i % 28 the column. The channel sum is divided by 3 in integers
            // first, so white (255) gives 255 / 127.5 - 1 = 1.0, black gives -1.0, and gray 128
            // gives about 0.004.
            gray[0][i / 28][i % 28][0] = (((pixels[i] >> 16) & 0xFF) + ((pixels[i] >> 8) & 0xFF) + (pixels[i] & 0xFF)) / 3 / 127.5f - 1.0f;
        }
        // One score per label, so the model's output width has to equal the number of TRANSLATION
        // rows.
        float[][] output = new float[1][labels.size()];
        // The model file is memory-mapped read-only and run on a single thread; try-with-resources
        // closes the interpreter and the stream.
        try (FileInputStream input = new FileInputStream(getCacheDir() + "/model");
             Interpreter interpreter = new Interpreter(input.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, input.getChannel().size()), new Interpreter.Options().setNumThreads(1))) {
            interpreter.run(gray, output);
        }
        // Picks the index of the highest score; on a tie the lower index is kept.
        int best = 0;
        for (int i = 1; i < output[0].length; i++) {
            if (output[0][i] > output[0][best]) {
                best = i;
            }
        }
        ((TextView) guessResultView).setText("我猜这是" + names.get(best));
        guessResultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStepAdded() {
        // A new stroke marks the drawing as touched and empties redo, because steps undone earlier
        // can no longer be replayed.
        drawn = true;
        redoStack.clear();
        refreshViews();
    }

    @Override
    public int getDrawMode() {
        // The canvas's draw mode is symmetryMode, not drawMode.
        return symmetryMode;
    }

    @Override
    public void onClear() {
        refreshViews();
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    @Override
    public void initViews() {
        // For the presenters, initViews only refreshes the undo and redo alphas.
        refreshViews();
    }

    /**
     * A SandDrawing callback, separate from the activity's onCreate(Bundle): it hands straight
     * back to the canvas's initCanvas.
     */
    @Override
    public void onCreate() {
        sandDrawing.initCanvas();
    }

    @Override
    public void onScaleChanged(float scale) {
        // The reset button shows whenever the canvas is zoomed, e.g. at 1.5, and hides again at
        // exactly 1.0.
        resetScaleButton.setVisibility(scale != 1.0f ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTouchUpdated() {
        closeMenus();
    }

    @Override
    public List<Integer> getStepFlags() {
        // Returns the static list itself, not a copy.
        return undoStack;
    }

    @Override
    public void showUploadSecurity(@Nullable UploadSecurityBean bean) {
        // A null bean means the credentials did not arrive; nothing is written or uploaded.
        if (bean == null) {
            Toast.makeText(this, R.string.upload_error_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading(null, false, "正在上传图片..");
        // The picture and the drawing are written beside each other for the upload.
        stickerView.setShowBorder(false);
        // Sticker borders and icons are hidden before the capture below so they stay out of the
        // uploaded picture; they are not turned back on in this method.
        stickerView.setShowIcons(false);
        // One timestamped base name pairs the PNG with the .dg drawing model.
        String name = "sand_" + System.currentTimeMillis();
        ArtRankHelper.imagePath = ImageStorage.saveBitmap(ImageStorage.captureView(findViewById(R.id.treelayout)), this, name + ".png", false, true);
        ArtRankHelper.drawPath = ImageStorage.getPartCacheDir(true) + "/" + name + ".dg";
        try {
            // A failed model save is only logged, and the upload goes on to the zip step.
            sandDrawing.saveDrawModel(new File(ArtRankHelper.drawPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Slot 0 holds the image URL, slot 1 the "video" URL (the zipped drawing), and slot 2 any
        // other kind; only two uploads are started, so slot 2 stays empty.
        String[] urls = {"", "", ""};
        // Counts down from 2, one per finished upload; it is atomic so the count stays right
        // whichever thread each result arrives on.
        AtomicInteger pendingCount = new AtomicInteger(2);
        Observer<androidx.core.util.Pair<String, String>> observer = new Observer<androidx.core.util.Pair<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(androidx.core.util.Pair<String, String> pair) {
                // pair.first is the uploaded URL, and pair.second is the kind passed to
                // UploadHelper.upload.
                urls["image".equals(pair.second) ? 0 : "video".equals(pair.second) ? 1 : 2] = pair.first;
                // Example: the image arrives first and the count goes 2 -> 1, so nothing happens;
                // the video then goes 1 -> 0, and PublishWorkTask runs with both URLs.
                if (pendingCount.decrementAndGet() == 0) {
                    try {
                        new PublishWorkTask(DrawOnSandActivity.this, urls).run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure of either upload hides the loading view and shows a toast.
                hideLoading();
                Toast.makeText(DrawOnSandActivity.this, R.string.upload_error_tip, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        };
        UploadHelper.upload(ArtRankHelper.imagePath, "image", bean).subscribe(observer);
        // Example: ".../sand_123.dg" is zipped to ".../sand_123.zip".
        String zipPath = ArtRankHelper.drawPath.replace(".dg", ".zip");
        try {
            ZipUtil.zipFile(ArtRankHelper.drawPath, zipPath);
            UploadHelper.upload(zipPath, "video", bean).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            Toast.makeText(this, R.string.upload_error_tip, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showWorkScore(@Nullable ScoreLevelBean bean) {
        // The upload's loading view closes first, whatever came back.
        hideLoading();
        if (bean == null) return;
        BasePopupView popupView;
        // A level-up takes precedence over the experience dialog; with no upgrade and a score of
        // 0, nothing is shown.
        if (bean.isUpgrade()) {
            popupView = new LevelUpgradeDialog(this, bean.getUpgradeLevel());
        } else if (bean.getScore() > 0) {
            popupView = new ExpGetDialog(this, bean.getScore(), "上传作品成功");
        } else {
            return;
        }
        PopupInfo config = new PopupInfo();
        config.isDismissOnTouchOutside = Boolean.FALSE;
        // Capped at 80% of the app width, e.g. 864 px on a 1080 px screen.
        config.maxWidth = XPopupUtils.getAppWidth(this) * 80 / 100;
        popupView.popupInfo = config;
        popupView.show();
    }

    @Override
    public void showAds(boolean refresh, @Nullable List<AppAds> list) {
        // An empty answer keeps the previous ads list.
        if (list == null || list.isEmpty()) return;
        adsList = list;
    }

    @Override
    public void showRecommendations(boolean refresh, @Nullable List<DrawRecommendBean> list) {
        if (list == null || list.isEmpty()) return;
        // The queue is replaced, and then each photo not yet on disk is downloaded;
        // ShowRecommendTask will not show a bean until its file is set.
        recommendDraws = list;
        for (DrawRecommendBean bean : list) {
            if (bean.getPhotoFile() == null) {
                String url = bean.getPhoto();
                // The method reference stores the downloaded file on the bean itself when the
                // download finishes.
                new DownloadTask(getApplicationContext(), url.substring(url.lastIndexOf("/") + 1), bean::setPhotoFile, null).execute(url);
            }
        }
    }

    @Override
    public void showResources(boolean refresh, @Nullable List<AppResource> list) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mediaPlayer may be null here, because WaveFinishTask releases it and sets it to null.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        soundPlayer.stopAll();
        // Cancelling the ad ring's timer stops its ticks after the screen is gone.
        adProgressView.countDownTimer.cancel();
    }

    /** The palette: slot 0 takes the picked colour; a tap on slot 0 opens the picker. */
    public class SandColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Integer> colors;
        public DrawOnSandActivity activity = DrawOnSandActivity.this;
        /**
         * Position of the ringed swatch; it starts on slot 0.
         */
        public int selected = 0;

        public SandColorAdapter(List<Integer> colors) {
            this.colors = colors;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView colorView = holder.itemView.findViewById(R.id.color_circle_image_view);
            // Each bind sets a fresh circle, and mutate gives this row its own drawable state, so
            // setColor does not tint other swatches that share the resource.
            colorView.setImageDrawable(getDrawable(R.drawable.circle));
            ((GradientDrawable) colorView.getDrawable().mutate()).setColor(colors.get(position));
            holder.itemView.findViewById(R.id.selected_circle_image_view).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                int old = selected;
                // getAdapterPosition reads the holder's current position rather than the bound
                // one, so a tap picks the colour the row shows now.
                selected = holder.getAdapterPosition();
                sandDrawing.setColor(colors.get(selected));
                // Only the old and the new rows rebind, which moves the ring between them.
                notifyItemChanged(old);
                notifyItemChanged(selected);
                // Tapping slot 0 applies its colour first and then also opens the picker.
                if (selected == 0) {
                    new ActivityClickHandler(this, 5).onClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }
    }

    /** Shows the next recommended drawing as a sticker, sliding in over the canvas. */
    public class ShowRecommendTask implements Runnable {
        public final DrawOnSandActivity activity = DrawOnSandActivity.this;

        @Override
        public void run() {
            // Cleared first, so startDrawing has no recommended SVG while nothing is on show.
            recommendBean = null;
            // With an empty queue, a new batch is requested after the last stored id, and nothing
            // is shown on this run.
            if (recommendDraws.isEmpty()) {
                resourcePresenter.loadResourcesByTag(false, PreferenceManager.getDefaultSharedPreferences(getContext()).getString("recommend_draw_id", "-1"));
                return;
            }
            DrawRecommendBean bean = recommendDraws.get(0);
            recommendBean = bean;
            // The bean stays at the head of the queue, and as recommendBean, until its photo has
            // downloaded; a later run tries it again.
            if (bean.getPhotoFile() == null) return;
            recommendDraws.remove(0);
            // The id is stored so the next request continues after this drawing.
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("recommend_draw_id", "" + bean.getId()).apply();
            Bitmap bitmap = BitmapFactory.decodeFile(bean.getPhotoFile().getAbsolutePath());
            ImageView imageView = findViewById(R.id.template_iv_center_2);
            // Fit factor for the sticker area, then halved: a 1000x500 bitmap in a 1080x1600 area
            // gives min(1.08, 3.2) = 1.08, so the view becomes 540x270.
            float size = Math.min((float) stickerView.getWidth() / bitmap.getWidth(), (float) stickerView.getHeight() / bitmap.getHeight());
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (int) (bitmap.getWidth() * size / 2);
            layoutParams.height = (int) (bitmap.getHeight() * size / 2);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.wave_in);
            animation.setAnimationListener(new RecommendAnimationListener(this, imageView, bean, bitmap));
            imageView.startAnimation(animation);
        }

        public class RecommendAnimationListener implements Animation.AnimationListener {
            public final ShowRecommendTask parent;
            public final ImageView imageView;
            public final DrawRecommendBean bean;
            public final Bitmap bitmap;

            public RecommendAnimationListener(ShowRecommendTask parent, ImageView imageView, DrawRecommendBean bean, Bitmap bitmap) {
                this.parent = parent;
                this.imageView = imageView;
                this.bean = bean;
                this.bitmap = bitmap;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((TextView) tipView.findViewById(R.id.templateTipView)).setText(bean.getTitle());
                tipView.setVisibility(View.VISIBLE);
                // Only a recommendation with an SVG brings the guide button back.
                if (!TextUtils.isEmpty(bean.getSvgUrl())) {
                    guideView.setVisibility(View.VISIBLE);
                }
                // After 2.5 s, RecommendBitmapRunnable takes over with the same view, bean and
                // bitmap.
                imageView.postDelayed(new RecommendBitmapRunnable(this, imageView, bean, bitmap), 2500L);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }
    }

    /** The wave is over: the tools come back. */
    public class WaveFinishTask implements Runnable {
        @Override
        public void run() {
            // Undoes the wave's setup: the sprite is reset and hidden, the canvas drops its wave
            // mask, and undo, redo and the tools work again.
            waveSprite.reset();
            waveSprite.setVisibility(View.GONE);
            sandDrawing.setWaveBitmap(null);
            spriteFinished = false;
            undoButton.setClickable(true);
            redoButton.setClickable(true);
            setToolsEnabled(true);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}

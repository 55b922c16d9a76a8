/*
 * Runs a jigsaw screen. The chosen picture is shown in an image view, cut into 20 interlocking
 * pieces in a 4-column by 5-row grid, shuffled, and handed to a list adapter and to a touch
 * listener on the puzzle layout. The picture comes from a URL through Glide, or from a file path
 * that is downsampled and rotated by its EXIF tag, or from a content URI; only the path and URI
 * cases build the pieces directly here. A play timer ticks once a second on a Handler, is paused
 * in onPause and resumes in onResume from the stored total unless finished is set. A SoundPool
 * with three loaded effects lives from onCreate until onDestroy releases it.
 */
package com.jaltevo.puzzle;

import app.base.ActionClickListener2;
import app.base.BaseActivity;
import app.listeners.ClickRouter;
import app.mvp.PuzzleView;
import app.puzzle.ImageLoadCallback;
import app.puzzle.PuzzleAdapter;
import app.puzzle.PuzzleListener;
import app.puzzle.PuzzlePiece;
import app.puzzle.PuzzleTouchListener;
import app.support.TimeAndPoints;
import app.util2.StatusBarUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppPuzzle;
import com.jaltevo.fendano.tuya.bean.AppPuzzleRank;
import com.jaltevo.fendano.tuya.presenter.PuzzlePresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PuzzleActivity extends BaseActivity implements PuzzleView {

    /**
     * Container holding the picture and the piece list; it is given the list in onCreate before
     * any touch can arrive.
     */
    public PuzzleViewGroup puzzleLayout;
    public RecyclerView recyclerView;
    public PuzzleAdapter adapter;
    /**
     * Holds the pieces in shuffled order once buildPieces has run, and is null before that.
     */
    public ArrayList<PuzzlePiece> pieces;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Taken from the launching intent, and -1 when the extra is absent.
     */
    public Integer puzzleId;
    public String photoPath;
    public String photoUri;
    public TextView timeView;
    public PuzzlePresenter presenter;
    public SoundPool soundPool;
    /**
     * Sound ids returned by SoundPool.load; they are only meaningful for this pool and become
     * invalid when it is released in onDestroy.
     */
    public Integer rightSoundId;
    public Integer successSoundId;
    public Integer downSoundId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setFullscreenLayout(this, true);
        setContentView(R.layout.activity_puzzle);
        timeView = findViewById(R.id.tvTime);
        presenter = new PuzzlePresenter();
        // Binds this activity as the PuzzleView for the presenter's callbacks below.
        presenter.attachView(this);

        puzzleLayout = findViewById(R.id.layout);
        ImageView imageView = findViewById(R.id.imageView);
        recyclerView = findViewById(R.id.recyclerView);
        // The layout needs the list before touches arrive, because its interception walks the
        // list's visible children.
        puzzleLayout.setRecyclerView(recyclerView);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        puzzleId = intent.getIntExtra("id", -1);
        photoPath = intent.getStringExtra("mCurrentPhotoPath");
        photoUri = intent.getStringExtra("mCurrentPhotoUri");
        // The work is posted so it runs after layout, when the image view has its real width and
        // height; getBitmap divides by those sizes and buildPieces reads the view's image matrix
        // and bounds.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // The URL branch hands the bitmap to an ImageLoadCallback and does not call
                // buildPieces here, while the file-path and URI branches build the pieces straight
                // away.
                if (url != null) {
                    RequestBuilder<Bitmap> request = Glide.with(PuzzleActivity.this).asBitmap();
                    request.load(url);
                    request.into(new ImageLoadCallback(PuzzleActivity.this, imageView));
                } else {
                    if (photoPath != null) {
                        Bitmap bitmap = getBitmap(imageView, photoPath);
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // With neither a URL, a path nor a URI, nothing is shown and no pieces are
                        // built.
                        if (photoUri == null) {
                            return;
                        }
                        imageView.setImageURI(Uri.parse(photoUri));
                    }
                    // buildPieces casts the view's drawable to BitmapDrawable, which
                    // setImageBitmap provides.
                    buildPieces(PuzzleActivity.this);
                }
            }
        });

        // 返回
        findViewById(R.id.imageViewBack).setOnClickListener(new ActionClickListener2(this, 3));

        findViewById(R.id.ivRank).setOnClickListener(new ClickRouter(this, 3));

        // 初始化 SoundPool
        soundPool = new SoundPool.Builder().setMaxStreams(10).build(); // 最多同时播放 10 个

        // 加载音效
        rightSoundId = soundPool.load(this, R.raw.right, 1);
        // SoundPool.load returns the id at once while decoding finishes in the background.
        successSoundId = soundPool.load(this, R.raw.motion_down_success, 1);
        downSoundId = soundPool.load(this, R.raw.motion_down, 1);
    }

    /**
     * Timer state: startTime is a realtime base chosen so that now minus startTime is the total
     * play time, elapsedTime keeps that total across pauses, running stops a second runnable from
     * being posted, and finished blocks any restart in onResume.
     */
    public Handler handler = new Handler();
    public long startTime = 0;
    public long elapsedTime = 0;
    public boolean running = false;
    public boolean finished = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!running && !finished) {
            // Moving the base back by the time already played continues the count. Example: after
            // 30 000 ms played, resuming at realtime 100 000 gives startTime 70 000, so the first
            // tick shows 30 000 again.
            startTime = SystemClock.elapsedRealtime() - elapsedTime;
            // A zero delay shows the current total at once instead of after a second.
            handler.postDelayed(timerRunnable, 0);
            running = true;
        }
    }

    /**
     * Each tick redraws the total and reposts itself, so the loop keeps running until pauseTimer
     * removes the callback.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = SystemClock.elapsedRealtime();
            long millis = currentTime - startTime;
            timeView.setText(TimeAndPoints.formatDuration(millis));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Returns a new filtered bitmap, sized to fit the rotated image; for example, 90 degrees turns
     * 400x300 into 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    // 按控件尺寸采样解码图片，并根据 EXIF 方向旋转
    private Bitmap getBitmap(ImageView imageView, String path) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // Takes the smaller of the width and height ratios, so the decoded image stays at least as
        // large as the view on both axes. Example: a 4000x3000 file for a 1000x500 view gives
        // min(4, 6) = 4 and decodes to 1000x750. The decoder may round the value down to a power
        // of two, and values below 1 mean no reduction.
        int sampleSize = Math.min(outWidth / width, outHeight / height);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPurgeable = true;
        // The second pass decodes the pixels at the reduced size.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        try {
            // A missing tag reads as 0 and leaves the bitmap as decoded, as does any orientation
            // other than the three plain rotations, mirrored ones included.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                bitmap = rotateBitmap(bitmap, 180.0F);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                bitmap = rotateBitmap(bitmap, 90.0F);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                bitmap = rotateBitmap(bitmap, 270.0F);
            }
        } catch (IOException e) {
            // If reading EXIF fails, a short toast shows the error and the decoded, unrotated
            // bitmap is still returned.
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
        return bitmap;
    }

    public final void pauseTimer() {
        // 停止计时器更新
        handler.removeCallbacks(timerRunnable);
        // Storing the total here is what lets onResume rebuild startTime.
        elapsedTime = SystemClock.elapsedRealtime() - startTime;
        running = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the ticks and saves the time played so far.
        pauseTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放 SoundPool
        soundPool.release();
    }

    /**
     * Cuts the picture shown in the image view into 20 pieces with random tabs and blanks that
     * interlock. It shuffles them and connects the list adapter and the touch listener, which
     * share one PuzzleListener. It must run after layout, while the view holds a BitmapDrawable.
     */
    public static void buildPieces(PuzzleActivity puzzleActivity) {
        ImageView imageView = puzzleActivity.findViewById(R.id.imageView);
        ArrayList<PuzzlePiece> puzzlePieces = new ArrayList<>(20);
        // 剪切后的图片和布局中的图片一致
        Bitmap imageBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // Holds the left, top, width and height of the picture as drawn inside the view.
        int[] dim = new int[4];
        // 获取图片的绝对大小，避免被拉伸的影响
        {
            // 获取图片的偏移范围
            if (imageView.getDrawable() != null) {
                float[] floats = new float[9];
                imageView.getImageMatrix().getValues(floats);
                // 获取图片x和y方向的缩放比例
                float scaleX = floats[Matrix.MSCALE_X];
                float scaleY = floats[Matrix.MSCALE_Y];
                final Drawable d = imageView.getDrawable();
                int origW = d.getIntrinsicWidth();
                int origH = d.getIntrinsicHeight();
                // The drawn size is the intrinsic size times the matrix scale; for example, a
                // 1000x800 drawable at scale 0.5 draws as 500x400.
                int actW = Math.round(origW * scaleX);
                int actH = Math.round(origH * scaleY);
                dim[2] = actW;
                dim[3] = actH;
                int imgViewW = imageView.getWidth();
                int imgViewH = imageView.getHeight();
                // These offsets assume the picture is centred, and they are negative when the
                // drawn picture overflows the view. Example: a 500x400 picture in a 500x300 view
                // gives top -50.
                int top = (imgViewH - actH) / 2;
                int left = (imgViewW - actW) / 2;
                dim[0] = left;
                dim[1] = top;
            }
        }
        int left = dim[0];
        int top = dim[1];
        int w = dim[2];
        int h = dim[3];
        // Subtracts the offset on both sides. In the example, 400 - 2*50 = 300 rows, which is the
        // view height.
        int relW = w - Math.abs(left) * 2;
        int relH = h - Math.abs(top) * 2;
        // 裁剪真实的图片
        Bitmap scaledImageBitmap = Bitmap.createScaledBitmap(imageBitmap, w, h, true);
        imageBitmap = Bitmap.createBitmap(scaledImageBitmap, Math.abs(left), Math.abs(top), relW, relH);

        // Integer division can leave up to 3 pixel columns and 4 pixel rows of the picture unused
        // at the right and bottom.
        int pieceWidth = relW / 4;//拼图宽度
        int pieceHeight = relH / 5;//拼图高度
        // Keyed by "row-column", so a piece can look up the right side of its left neighbour and
        // the bottom side of the piece above.
        Map<String, Rect> rulesMap = new HashMap<>(20);

        int bitmapX = 0;
        int bitmapY = 0;
        for (int i = 0; i < 5; i++) {// 行
            for (int j = 0; j < 4; j++) {// 列
                // Each side encodes an edge shape, not a coordinate: 0 is a flat border, 1 a tab
                // bulging out, -1 a blank cut in, and -2 means not decided yet.
                Rect puzzleRule = new Rect(-2, -2, -2, -2);
                // Pieces on the outer rows and columns get flat sides along the picture border.
                if (i == 0) {
                    puzzleRule.top = 0;
                } else if (i == 4) {
                    puzzleRule.bottom = 0;
                }
                if (j == 0) {
                    puzzleRule.left = 0;
                } else if (j == 3) {
                    puzzleRule.right = 0;
                }
                // The first piece chooses its right and bottom at random; the put is repeated
                // below with the same rule.
                if (i == 0 && j == 0) {
                    puzzleRule.right = new Random().nextBoolean() ? 1 : -1;
                    puzzleRule.bottom = new Random().nextBoolean() ? 1 : -1;
                    rulesMap.put(0 + "-" + 0, puzzleRule);
                } else {
                    if (puzzleRule.left == -2) {
                        // Shared edges must interlock, so a neighbour's tab (1) becomes a blank
                        // (-1) here and the reverse. The row-major loop order makes sure both
                        // neighbours are already in the map.
                        puzzleRule.left = -rulesMap.get(i + "-" + (j - 1)).right;
                    }
                    if (puzzleRule.right == -2) {
                        // Right and bottom are free choices, which the next piece and the piece
                        // below will mirror.
                        puzzleRule.right = new Random().nextBoolean() ? 1 : -1;
                    }
                    if (puzzleRule.top == -2) {
                        puzzleRule.top = -rulesMap.get((i - 1) + "-" + j).bottom;
                    }
                    if (puzzleRule.bottom == -2) {
                        puzzleRule.bottom = new Random().nextBoolean() ? 1 : -1;
                    }
                }
                rulesMap.put(i + "-" + j, puzzleRule);

                // Each tab side gains a margin of a third of the piece width, and top and bottom
                // use the width too. Example: width 120 adds 40 pixels per tab.
                int tricorn = 3;
                int leftAppend = puzzleRule.left > 0 ? pieceWidth / tricorn : 0;
                int rightAppend = puzzleRule.right > 0 ? pieceWidth / tricorn : 0;
                int topAppend = puzzleRule.top > 0 ? pieceWidth / tricorn : 0;
                int bottomAppend = puzzleRule.bottom > 0 ? pieceWidth / tricorn : 0;
                //切割
                //创建对应资源位图
                Bitmap shadeBitmap = Bitmap.createBitmap(imageBitmap, bitmapX - leftAppend, bitmapY - topAppend, pieceWidth + leftAppend + rightAppend, pieceHeight + topAppend + bottomAppend);
                // 保存拼图片
                PuzzlePiece piece = new PuzzlePiece();
                // Position in the parent layout: image view origin plus the offset within the
                // cropped picture, minus any left or top margin, so the body lines up with its
                // home cell.
                piece.left = imageView.getLeft() + bitmapX - leftAppend;
                piece.top = imageView.getTop() + bitmapY - topAppend;
                piece.width = pieceWidth + leftAppend + rightAppend;
                piece.height = pieceHeight + topAppend + bottomAppend;
                // 铺画布
                Bitmap mShadowBitmap = Bitmap.createBitmap(pieceWidth + leftAppend + rightAppend, pieceHeight + topAppend + bottomAppend, Bitmap.Config.ARGB_8888);
                // Depth of the control points used for blanks and for a top tab; the other tabs
                // place their control points at the outer edge of the margin.
                int tricornLength = pieceHeight / 4;

                Canvas canvas = new Canvas(mShadowBitmap);
                Path path = new Path(); // 四个边的路径

                // Traces the outline clockwise: top, right, bottom, left. Each side is straight or
                // carries a cubic bump across its middle third of the body.
                path.moveTo(leftAppend, topAppend);//从左上角开始画
                if (puzzleRule.top == 0) {// 上->右
                    path.lineTo(shadeBitmap.getWidth() - rightAppend, topAppend);
                } else if (puzzleRule.top == 1) {
                    // Example: body width 120 with no side margins runs straight to x 40, curves
                    // to x 80 with control points at x 20 and 100, then runs straight to 120.
                    path.lineTo((shadeBitmap.getWidth() - rightAppend - leftAppend) / 3 + leftAppend, topAppend);
                    path.cubicTo(
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 6 + leftAppend, topAppend - tricornLength,
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 6 * 5 + leftAppend, topAppend - tricornLength,
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 3 * 2 + leftAppend, topAppend);
                    path.lineTo(shadeBitmap.getWidth() - rightAppend, topAppend);// 连线到最右的点

                } else if (puzzleRule.top == -1) {
                    path.lineTo((shadeBitmap.getWidth() - rightAppend - leftAppend) / 3 + leftAppend, topAppend);
                    path.cubicTo(
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 6 + leftAppend, topAppend + tricornLength,
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 6 * 5 + leftAppend, topAppend + tricornLength,
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 3 * 2 + leftAppend, topAppend);
                    path.lineTo(shadeBitmap.getWidth() - rightAppend, topAppend);
                }
                // 上<->右

                if (puzzleRule.right == 0) {// 右->下
                    // A flat right side has no margin, so the full bitmap width is the edge.
                    path.lineTo(shadeBitmap.getWidth(), shadeBitmap.getHeight() - bottomAppend);
                } else if (puzzleRule.right == 1) {
                    // With both control points at the margin's outer edge, the bump peaks at three
                    // quarters of the margin, at the middle of the curve.
                    path.lineTo(shadeBitmap.getWidth() - rightAppend, (shadeBitmap.getHeight() - topAppend - bottomAppend) / 3 + topAppend);
                    path.cubicTo(
                            shadeBitmap.getWidth(), (shadeBitmap.getHeight() - topAppend - bottomAppend) / 6 + topAppend,
                            shadeBitmap.getWidth(), (shadeBitmap.getHeight() - topAppend - bottomAppend) / 6 * 5 + topAppend,
                            shadeBitmap.getWidth() - rightAppend, (shadeBitmap.getHeight() - topAppend - bottomAppend) / 3 * 2 + topAppend
                    );
                    path.lineTo(shadeBitmap.getWidth() - rightAppend, shadeBitmap.getHeight() - bottomAppend);
                } else if (puzzleRule.right == -1) {
                    // A blank dips inward by three quarters of tricornLength at its deepest point.
                    path.lineTo(shadeBitmap.getWidth(), (shadeBitmap.getHeight() - topAppend - bottomAppend) / 3 + topAppend);
                    path.cubicTo(
                            shadeBitmap.getWidth() - tricornLength, (shadeBitmap.getHeight() - topAppend - bottomAppend) / 6 + topAppend,
                            shadeBitmap.getWidth() - tricornLength, (shadeBitmap.getHeight() - topAppend - bottomAppend) / 6 * 5 + topAppend,
                            shadeBitmap.getWidth(), (shadeBitmap.getHeight() - topAppend - bottomAppend) / 3 * 2 + topAppend
                    );
                    path.lineTo(shadeBitmap.getWidth(), shadeBitmap.getHeight() - bottomAppend);
                }
                // 右<->下

                if (puzzleRule.bottom == 0) {// 下->左
                    path.lineTo(leftAppend, shadeBitmap.getHeight());
                } else if (puzzleRule.bottom == 1) {

                    // The bottom side runs from right to left, so its x points mirror those of the
                    // top side.
                    path.lineTo((shadeBitmap.getWidth() - rightAppend - leftAppend) / 3 * 2 + leftAppend, shadeBitmap.getHeight() - bottomAppend);
                    path.cubicTo(
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 6 * 5 + leftAppend, shadeBitmap.getHeight(),
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 6 + leftAppend, shadeBitmap.getHeight(),
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 3 + leftAppend, shadeBitmap.getHeight() - bottomAppend);
                    path.lineTo(leftAppend, shadeBitmap.getHeight() - bottomAppend);
                } else if (puzzleRule.bottom == -1) {

                    path.lineTo((shadeBitmap.getWidth() - rightAppend - leftAppend) / 3 * 2 + leftAppend, shadeBitmap.getHeight());
                    path.cubicTo(
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 6 * 5 + leftAppend, shadeBitmap.getHeight() - tricornLength,
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 6 + leftAppend, shadeBitmap.getHeight() - tricornLength,
                            (shadeBitmap.getWidth() - rightAppend - leftAppend) / 3 + leftAppend, shadeBitmap.getHeight());
                    path.lineTo(leftAppend, shadeBitmap.getHeight());
                }
                // 下<->左

                if (puzzleRule.left == 0) {// 左->上
                    path.lineTo(leftAppend, topAppend);
                } else if (puzzleRule.left == 1) {
                    // The left side runs from bottom to top, measuring from the bottom of the
                    // body.
                    path.lineTo(leftAppend, shadeBitmap.getHeight() - bottomAppend - (shadeBitmap.getHeight() - topAppend - bottomAppend) / 3);
                    path.cubicTo(
                            0, shadeBitmap.getHeight() - bottomAppend - (shadeBitmap.getHeight() - topAppend - bottomAppend) / 6,
                            0, shadeBitmap.getHeight() - bottomAppend - (shadeBitmap.getHeight() - topAppend - bottomAppend) / 6 * 5,
                            leftAppend, shadeBitmap.getHeight() - bottomAppend - (shadeBitmap.getHeight() - topAppend - bottomAppend) / 3 * 2
                    );
                    path.lineTo(leftAppend, topAppend);
                } else if (puzzleRule.left == -1) {
                    path.lineTo(leftAppend, shadeBitmap.getHeight() - bottomAppend - (shadeBitmap.getHeight() - topAppend - bottomAppend) / 3);// 左从下至上点
                    path.cubicTo(
                            tricornLength, shadeBitmap.getHeight() - bottomAppend - (shadeBitmap.getHeight() - topAppend - bottomAppend) / 6,
                            tricornLength, shadeBitmap.getHeight() - bottomAppend - (shadeBitmap.getHeight() - topAppend - bottomAppend) / 6 * 5,
                            leftAppend, shadeBitmap.getHeight() - bottomAppend - (shadeBitmap.getHeight() - topAppend - bottomAppend) / 3 * 2
                    );
                    path.lineTo(leftAppend, topAppend);
                }
                //按路径裁剪拼图块
                Paint paint = new Paint();
                // The opaque fill marks the piece shape. SRC_IN then keeps picture pixels only
                // where the fill is and leaves the rest transparent.
                paint.setColor(0xFF000000);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//取两层图的交集（上图）
                canvas.drawBitmap(shadeBitmap, 0, 0, paint);

                Paint mShadowPaint = new Paint(); // 绘制描边
                mShadowPaint.setColor(0x80FFFFFF);
                // A stroke is centred on the path, so half of this 8 px light border lies outside
                // the shape, over transparent pixels.
                mShadowPaint.setStyle(Paint.Style.STROKE);
                mShadowPaint.setStrokeWidth(8);
                canvas.drawPath(path, mShadowPaint);

                Paint mShadowPaintsd = new Paint(); // 内部阴影
                mShadowPaintsd.setColor(0x80000000);
                mShadowPaintsd.setStyle(Paint.Style.STROKE);
                // A thinner dark line over the centre of the light stroke gives the border its
                // shaded look.
                mShadowPaintsd.setStrokeWidth(3);
                canvas.drawPath(path, mShadowPaintsd);

                piece.bitmap = mShadowBitmap;
                puzzlePieces.add(piece);
                // The next column starts one body width to the right; the end of a row resets x
                // and moves y down one body height.
                bitmapX += pieceWidth;
            }
            bitmapX = 0;
            bitmapY += pieceHeight;
        }
        // Stores the same list object that is shuffled next, so this field also ends up in
        // shuffled order.
        puzzleActivity.pieces = puzzlePieces;
        // A single listener instance is shared by the adapter and the touch listener.
        PuzzleListener puzzleListener = new PuzzleListener(puzzleActivity);
        Collections.shuffle(puzzlePieces); // 打乱顺序
        puzzleActivity.adapter = new PuzzleAdapter(puzzlePieces, puzzleActivity.puzzleLayout, puzzleListener);
        puzzleActivity.recyclerView.setAdapter(puzzleActivity.adapter);
        puzzleActivity.puzzleLayout.setOnTouchListener(new PuzzleTouchListener(puzzleActivity, puzzleListener));
    }

    public View currentView = null;
    public boolean paused = false;
    public float touchX;
    public float touchY;

    /**
     * The presenter's list and rank callbacks are left empty, so results from them are ignored on
     * this screen.
     */
    @Override
    public void showPuzzles(boolean rank, @Nullable List<AppPuzzle> puzzles) {
    }

    @Override
    public void showRanks(@Nullable List<AppPuzzleRank> puzzleRanks) {

    }

    @Override
    public void showRankDetail(@NonNull AppPuzzleRank puzzleRank) {

    }

}

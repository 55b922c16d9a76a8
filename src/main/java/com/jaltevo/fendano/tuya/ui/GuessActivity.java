/*
 * Runs a picture-guessing round on a SandDrawing board. onCreate wires the buttons and loads a
 * sound and a reward-ad manager. It then fetches the picture list on an IO thread and, on the main
 * thread, picks the picture after the last answered id. PhotoLoadTask downloads that picture with
 * Glide off the main thread and draws it across the whole board. The hint-chance count lives in
 * default SharedPreferences under hint_chance and is shown with a 次 suffix. The board is also held
 * in a static field, which onDestroy clears so that a late download result is dropped.
 */
package com.jaltevo.fendano.tuya.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.ads.RewardAdCallback;
import app.ads.RewardAdManager;
import app.base.BaseActivity;
import app.binding.DrawingBinding;
import app.listeners.ActionClickListener;
import app.listeners.ClickRouter;
import app.listeners.ViewClickListener;
import app.network.SandServiceHolder;
import app.util2.ImageStorage;

import com.bumptech.glide.Glide;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppResource;
import com.jaltevo.fendano.tuya.widget.SandDrawing;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Guess the picture: shows a picture, and the answer is right when it equals one of the
 * picture's comma-separated tags. Hints cost a chance; a reward video gives more.
 */
public final class GuessActivity extends BaseActivity implements RewardAdCallback {
    /**
     * Set in onCreate and cleared in onDestroy; PhotoLoadTask treats null as meaning the activity
     * is gone.
     */
    public static SandDrawing sandDrawing;
    public DrawingBinding binding;
    public List<AppResource> resources;
    public AppResource currentResource;
    public SoundPool soundPool;
    public int correctSoundId;
    public RewardAdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DrawingBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        sandDrawing = binding.drawingView;
        // The board's canvas, once it is laid out: the fetched pictures are drawn on it.
        sandDrawing.post(sandDrawing::initCanvas);
        // Holds the correct-answer sound; load returns the id that later play calls need, and the
        // pool is released in onDestroy.
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        correctSoundId = soundPool.load(this, R.raw.right, 1);
        adManager = new RewardAdManager("YOUR_REWARD_AD_ID", this, this);
        binding.countText.setText(PreferenceManager.getDefaultSharedPreferences(this).getInt("hint_chance", 0) + "次");
        binding.iconView.setOnClickListener(v -> finish());
        findViewById(R.id.tvSubmit).setOnClickListener(new ClickRouter(this, 4));
        findViewById(R.id.rlHint).setOnClickListener(new ActionClickListener(this, 5));
        findViewById(R.id.tvSave).setOnClickListener(new ViewClickListener(this, 4));
        // Play resumes after the picture answered last (stored under guess_id).
        SandServiceHolder.getSandService().listResources(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    resources = result.getResult();
                    if (resources == null || resources.isEmpty()) {
                        showMessage("暂无题目");
                        return;
                    }
                    String guessId = PreferenceManager.getDefaultSharedPreferences(this).getString("guess_id", "");
                    currentResource = resources.get(0);
                    // The loop stops one short of the end so that i + 1 stays in range, and a
                    // match on the last picture is never checked, so play wraps to the first. With
                    // ids 7, 8, 9, a stored 8 picks 9, while a stored 9 or no match picks 7. If
                    // ids repeat, the last match wins.
                    for (int i = 0; i < resources.size() - 1; i++) {
                        if (resources.get(i).getId().toString().equals(guessId)) {
                            currentResource = resources.get(i + 1);
                        }
                    }
                    new PhotoLoadTask().execute(currentResource.getPhoto());
                }, error -> showMessage(error.getMessage()));
    }

    public void showMessage(String message) {
        binding.statusText.setText(message);
        binding.statusText.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches a picture and shows it on the board.
     */
    public final class PhotoLoadTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            try {
                // get() blocks until Glide finishes, which is allowed on the task's worker thread;
                // any failure becomes null for onPostExecute.
                return Glide.with(GuessActivity.this).asBitmap().load(urls[0]).submit().get();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // This is null once onDestroy has run, so a download that finishes after the screen
            // closed touches no views.
            if (sandDrawing == null) {
                return;
            }
            if (bitmap == null) {
                showMessage(getString(R.string.loading_failture_friendly));
                return;
            }
            binding.hintText.setVisibility(View.GONE);
            // A new picture: the last answer and its "没答对哦." go.
            binding.statusText.setVisibility(View.GONE);
            binding.inputEdit.setText("");
            sandDrawing.setBitmap(bitmap);
            // Stretches the picture over the board's current size, whatever its aspect ratio.
            sandDrawing.setBitmapRect(new RectF(0, 0, sandDrawing.getWidth(), sandDrawing.getHeight()));
            sandDrawing.invalidate();
        }
    }

    public final void saveImage() {
        // Renders what the board shows at its laid-out size; a width or height of 0 before layout
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(sandDrawing.getWidth(), sandDrawing.getHeight(), Bitmap.Config.ARGB_8888);
        sandDrawing.draw(new Canvas(bitmap));
        // The millisecond timestamp gives each save its own file name, unless two saves land in
        // the same millisecond.
        ImageStorage.saveBitmap(bitmap, this, "guess_" + System.currentTimeMillis() + ".png", true, true);
        Toast.makeText(this, "已保存到相册", Toast.LENGTH_SHORT).show();
    }

    /**
     * A watched reward video adds 2 hint chances.
     */
    @Override
    public void onRewardArrived() {
        // The stored count is read fresh, so chances spent elsewhere are counted: 3 stored becomes
        // 5. apply() updates the in-memory value at once and writes it to disk later.
        int chance = PreferenceManager.getDefaultSharedPreferences(this).getInt("hint_chance", 0) + 2;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("hint_chance", chance).apply();
        binding.countText.setText(chance + "次");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
        adManager.destroy2();
        // The shared static is cleared only if it still holds this activity's board, so a newer
        // GuessActivity that replaced it keeps its own.
        if (sandDrawing == binding.drawingView) {
            sandDrawing = null;
        }
    }
}

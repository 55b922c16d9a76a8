package com.jaltevo.guess.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.NextRoundRunnable;
import androidx.activity.RoundStartRunnable;
import androidx.appcompat.app.AppCompatActivity;

import app.base.ActionClickListener2;
import app.base.ClickActionListener;
import app.base.SwitchClickListener;
import app.binding.DetailBinding;
import app.levels.LevelTable;
import app.listeners.ActionRunnable;
import app.listeners.ActivityClickHandler;
import app.listeners.ActivityClickListener;
import app.listeners.ClickRouter;
import app.listeners.ResourceLoadListener;
import app.listeners.SecondaryClickHandler;
import app.listeners.ViewClickListener;
import app.network.SandServiceHolder;
import app.state.GameStateHandler;
import app.support.AssetDatabaseHelper;
import app.util.SvgUnitUtils;

import com.bumptech.glide.Glide;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.RankBean;
import com.jaltevo.fendano.tuya.widget.SandDrawing;

import org.tensorflow.lite.Interpreter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * AI draw-and-guess: the user draws the word asked for, and after each stroke the classifier
 * says what it sees. A guess that matches the word ends the round; the number of drawings guessed
 * decides the level.
 */
public final class GuessGameActivity extends AppCompatActivity implements GameStateHandler, SandDrawing.DrawCallback {
    public DetailBinding binding;
    public SandDrawing sandDrawing;
    public Interpreter interpreter;
    public Executor executor;
    /**
     * The classifier's labels in model output order, and their Chinese names.
     */
    public List<String> labels;
    public Map<String, String> namesEnCn;
    public Integer level;
    /**
     * Every word drawn and guessed so far, kept across games; its size drives the level.
     */
    public List<String> items;
    public int hintCount;
    public boolean hintUsed;
    /**
     * 1-based number of the current question in this game.
     */
    public int questionIndex;
    public String currentQuestion;
    /**
     * True while a round is being drawn, so strokes are classified.
     */
    public boolean busy;
    public final List<Integer> stepFlags = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The model GuessHomeActivity downloaded to cacheDir/model.
        try (FileInputStream input = new FileInputStream(getCacheDir() + "/model")) {
            interpreter = new Interpreter(input.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, input.getChannel().size()),
                    new Interpreter.Options().setNumThreads(1));
        } catch (IOException e) {
            Toast.makeText(this, "模型还在下载，请稍后再来", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        executor = new Executor();
        labels = new ArrayList<>();
        namesEnCn = new HashMap<>();
        AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(this, "translation.db");
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM TRANSLATION ORDER BY _id ASC", null);
        while (cursor.moveToNext()) {
            String en = cursor.getString(cursor.getColumnIndex("EN"));
            labels.add(en);
            namesEnCn.put(en, cursor.getString(cursor.getColumnIndex("ZH__CN")));
        }
        cursor.close();
        database.close();
        dbHelper.close();
        level = PreferenceManager.getDefaultSharedPreferences(this).getInt("level", 1);
        String drawn = PreferenceManager.getDefaultSharedPreferences(this).getString("guess_items", "");
        items = TextUtils.isEmpty(drawn) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(drawn.split(",")));
        hintCount = PreferenceManager.getDefaultSharedPreferences(this).getInt("left_hint_num", 0);
        binding.textThird.setText(hintCount + "次");
        sandDrawing = binding.drawingView;
        // Brush width 40 as in RecognitionActivity; unset, the width 0 spaces the stamps 0 apart.
        sandDrawing.loadBrushTiles(1, 40, 1);
        sandDrawing.setListener(this);
        binding.cardFirst.setOnClickListener(new ViewClickListener(this, 0));
        binding.cardSecond.setOnClickListener(new SwitchClickListener(this, 1));
        binding.cardThird.setOnClickListener(new ActionClickListener2(this, 1));
        binding.cardFourth.setOnClickListener(new ActivityClickListener(this, 1));
        binding.cardFifth.setOnClickListener(new SecondaryClickHandler(this, 0));
        binding.cardSixth.setOnClickListener(new ActivityClickHandler(this, 0));
        binding.textThirteenth.setOnClickListener(new ClickRouter(this, 0));
        binding.textNinth.setOnClickListener(new ClickRouter(this, 0));
        binding.textTenth.setOnClickListener(new ClickActionListener(this, 1));
        // The intro plays once over the screen and hides itself at its end.
        Glide.with(this).asGif().load(R.raw.guess_intro).listener(new ResourceLoadListener(this)).into(binding.coverImage);
        start();
    }

    public Context getContext() {
        return this;
    }

    /**
     * A random word of the classifier's labels, or null when there is none.
     */
    public String nextQuestion() {
        return labels.isEmpty() ? null : labels.get(new Random().nextInt(labels.size()));
    }

    /**
     * Shows an example picture of the word asked for, from the file host the model comes from.
     */
    public void refreshHint() {
        new GuessHintDialog(this, System.getProperty("fendano.cdnUrl", "https://cdn.example") + "/hint/" + currentQuestion + ".png").show();
    }

    /**
     * Runs the classifier on the drawing off the main thread and shows its guess; a guess that
     * matches the word ends the round.
     */
    public final class Executor {
        public final ExecutorService service = Executors.newSingleThreadExecutor();

        public void execute() {
            Bitmap drawing = Bitmap.createBitmap(sandDrawing.getWidth(), sandDrawing.getHeight(), Bitmap.Config.ARGB_8888);
            sandDrawing.draw(new Canvas(drawing));
            float[][][][] input = bitmapToInput(Bitmap.createScaledBitmap(drawing, 28, 28, true));
            binding.progressBar.setVisibility(View.VISIBLE);
            service.execute(() -> {
                float[][] output = new float[1][labels.size()];
                interpreter.run(input, output);
                int best = 0;
                for (int i = 1; i < output[0].length; i++) {
                    if (output[0][i] > output[0][best]) {
                        best = i;
                    }
                }
                String nameEn = labels.get(best);
                runOnUiThread(new ActionRunnable(GuessGameActivity.this, nameEn, 0));
                runOnUiThread(() -> {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                    if (busy && nameEn.equals(currentQuestion)) {
                        busy = false;
                        items.add(currentQuestion);
                        PreferenceManager.getDefaultSharedPreferences(GuessGameActivity.this).edit()
                                .putString("guess_items", TextUtils.join(",", items)).apply();
                        SvgUnitUtils.dispatchStateChange(GuessGameActivity.this, GameState.WIN);
                    }
                });
            });
        }
    }

    /**
     * Gray input of shape [1][height][width][1], each pixel mapped to -1..1.
     */
    public float[][][][] bitmapToInput(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float[][][][] input = new float[1][height][width][1];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            input[0][i / width][i % width][0] = (((pixel >> 16) & 0xFF) + ((pixel >> 8) & 0xFF) + (pixel & 0xFF)) / 3 / 127.5f - 1.0f;
        }
        return input;
    }

    private void showLevel() {
        binding.textEleventh.setText("lv" + level + ": " + LevelTable.titleByLevel.get(level));
        binding.textTwelfth.setText("已画" + items.size() + "幅");
    }

    // Game states, dispatched through SvgUnitUtils.dispatchStateChange.

    @Override
    public void setState(GameState newState) {
        SvgUnitUtils.dispatchStateChange(this, newState);
    }

    /**
     * Every state starts with no panel over the board.
     */
    @Override
    public void transition(GameState next) {
        binding.containerFirst.setVisibility(View.GONE);
        binding.containerSecond.setVisibility(View.GONE);
        binding.containerThird.setVisibility(View.GONE);
    }

    /**
     * A new game from the first question.
     */
    @Override
    public void start() {
        questionIndex = 1;
        currentQuestion = nextQuestion();
        SvgUnitUtils.dispatchStateChange(this, GameState.IDLE);
    }

    /**
     * IDLE: shows the word to draw, then the round starts.
     */
    @Override
    public void showMenu() {
        busy = false;
        showLevel();
        binding.textFourth.setText("第" + questionIndex + "题");
        binding.textFifth.setText(namesEnCn.get(currentQuestion));
        binding.containerFirst.setVisibility(View.VISIBLE);
        binding.root.postDelayed(new RoundStartRunnable(this, 3), 2000L);
    }

    /**
     * RUN: a clean board and no guesses yet.
     */
    @Override
    public void reset() {
        sandDrawing.clearDrawing();
        binding.textFirst.setText("");
        binding.textSecond.setText("");
        hintUsed = false;
        busy = true;
    }

    /**
     * WIN: the classifier guessed the word; the level is checked, then the score goes to the rank
     * with the level the win results in.
     */
    @Override
    public void resume() {
        binding.textSixth.setText("我猜到了，这是" + namesEnCn.get(currentQuestion));
        binding.containerSecond.setVisibility(View.VISIBLE);
        showLevel();
        binding.root.postDelayed(() -> {
            new NextRoundRunnable(this, 3).run();
            RankBean rank = new RankBean();
            rank.setLevel(level);
            rank.setScore(items.size());
            SandServiceHolder.getSandService().addRank(rank).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> { }, Throwable::printStackTrace);
        }, 1500L);
    }

    /**
     * LEVEL_UP: shows the new level; the user continues or quits.
     */
    @Override
    public void pause() {
        showLevel();
        binding.textSeventh.setText("lv" + level);
        binding.textEighth.setText(LevelTable.titleByLevel.get(level));
        binding.containerThird.setVisibility(View.VISIBLE);
    }

    // SandDrawing callbacks: each finished stroke is classified while a round runs.

    @Override
    public void onStepAdded() {
        if (busy) {
            executor.execute();
        }
    }

    @Override
    public int getDrawMode() {
        return 1;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onCreate() {
        sandDrawing.initCanvas();
    }

    @Override
    public void onScaleChanged(float scale) {
    }

    @Override
    public void onTouchUpdated() {
    }

    @Override
    public List<Integer> getStepFlags() {
        return stepFlags;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            executor.service.execute(interpreter::close);
            executor.service.shutdown();
        }
    }
}

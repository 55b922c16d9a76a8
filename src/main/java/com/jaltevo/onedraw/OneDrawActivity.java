/*
 * Runs the one-stroke level screen. onCreate reads every level from the levels.json asset with
 * Gson, restores the saved level number and hint count, and wires the toolbar buttons; once the
 * board has been laid out, it calls loadLevel. loadLevel scales the chosen level's vertices to the
 * board's current size and gives GameCanvasView fresh vertex and edge lists. The board reports its
 * states back through setState. On WIN the next level number is stored, a RankBean is posted off
 * the main thread and loadLevel runs again, while a rewarded video raises the hint count kept in
 * the same default preferences.
 */
package com.jaltevo.onedraw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.RewardAdCallback;
import app.ads.RewardAdManager;
import app.base.ClickActionListener;
import app.binding.GameCanvasBinding;
import app.listeners.ActionClickListener;
import app.listeners.ActivityClickHandler;
import app.listeners.SecondaryClickHandler;
import app.network.SandServiceHolder;
import app.state.GameStateHandler;
import app.support.SoundPlayer;
import app.util2.ImageStorage;

import com.google.gson.Gson;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.RankBean;
import com.jaltevo.onedraw.model.Edge;
import com.jaltevo.onedraw.model.LineGameModel;
import com.jaltevo.onedraw.model.Vertice;
import com.jaltevo.onedraw.view.GameCanvasView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One-stroke game: every edge of the level must be drawn in one stroke on the board. A finished
 * level is stored under KEY_ONE_DRAW_LEVEL, submitted to the rank, and the next one is loaded.
 */
public final class OneDrawActivity extends AppCompatActivity implements GameStateHandler, RewardAdCallback {
    public GameCanvasBinding binding;
    public GameCanvasView gameCanvasView;
    /**
     * 1-based level number; it may pass levels.length, because loadLevel wraps it with a modulo.
     */
    public int currentLevel;
    /**
     * Set to the same level number as currentLevel each time a level loads.
     */
    public int hintId;
    public SoundPlayer soundPoolUtil;
    public RewardAdManager rewardAdManager;
    /**
     * Parsed once in onCreate; loadLevel indexes it with (level - 1) % length, so an empty array
     * makes that modulo throw ArithmeticException.
     */
    public LineGameModel[] levels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GameCanvasBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);
        gameCanvasView = binding.canvas;
        // The board reports its state changes, WIN among them, to this activity through setState.
        gameCanvasView.setGameChangeListener(this);
        soundPoolUtil = new SoundPlayer(this, R.raw.move);
        rewardAdManager = new RewardAdManager("YOUR_REWARD_AD_ID", this, this);
        // try-with-resources closes the asset reader; a missing or unreadable file ends onCreate
        // with IllegalStateException.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("onedraw/levels.json"))) {
            levels = new Gson().fromJson(reader, LineGameModel[].class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Defaults to level 1 on a first run; setState writes the next level under this key after
        // each win.
        currentLevel = PreferenceManager.getDefaultSharedPreferences(this).getInt("KEY_ONE_DRAW_LEVEL", 1);
        // The hint count starts at 0 and is raised by onRewardArrived, which uses the same key.
        binding.label.setText(PreferenceManager.getDefaultSharedPreferences(this).getInt("one_line_draw_hint_chance", 0) + "次");
        // Each button's listener gets this activity and a numeric action code that selects what
        // the listener does.
        root.findViewById(R.id.ivBack).setOnClickListener(new ActionClickListener(this, 2));
        root.findViewById(R.id.ivReset).setOnClickListener(new app.base.ActionClickListener(this, 1));
        root.findViewById(R.id.ivUndo).setOnClickListener(new SecondaryClickHandler(this, 3));
        root.findViewById(R.id.rlHint).setOnClickListener(new ActivityClickHandler(this, 1));
        root.findViewById(R.id.tvSave).setOnClickListener(new ClickActionListener(this, 3));
        // The board has its size only after layout, and the level is fitted to it.
        gameCanvasView.post(() -> loadLevel(currentLevel));
    }

    /**
     * Puts level N on the board (levels past the last start over from the first), fitted and
     * centred; every edge starts available.
     */
    public final void loadLevel(int level) {
        currentLevel = level;
        hintId = level;
        ((TextView) findViewById(R.id.tvLevel)).setText("第" + level + "关");
        // Wraps past the last level: with 10 levels, level 11 uses index (11 - 1) % 10 = 0, the
        // first level again.
        LineGameModel model = levels[(level - 1) % levels.length];
        // One scale for both axes keeps the graph's proportions: a 1000x1500 board and a 500x500
        // graph give min(2, 3) = 2.
        float scale = Math.min(gameCanvasView.getWidth() / (float) model.getGraph().getWidth(),
                gameCanvasView.getHeight() / (float) model.getGraph().getHeight());
        // Centres the scaled graph; in the same example dx = (1000 - 500·2) / 2 = 0 and dy = (1500
        // - 1000) / 2 = 250.
        float dx = (gameCanvasView.getWidth() - model.getGraph().getWidth() * scale) / 2;
        float dy = (gameCanvasView.getHeight() - model.getGraph().getHeight() * scale) / 2;
        List<Vertice> vertices = new ArrayList<>();
        for (Vertice vertice : model.getVertices()) {
            // New Vertice objects leave the level's stored model in graph units, so reloading a
            // level scales it from the original coordinates again.
            vertices.add(new Vertice(vertice.getId(), vertice.getX() * scale + dx, vertice.getY() * scale + dy));
        }
        // Gson leaves Edge.available null (it skips Kotlin defaults), which the board reads as used.
        List<Edge> edges = new ArrayList<>();
        for (Edge edge : model.getEdges()) {
            edges.add(new Edge(edge.getEnd(), edge.getId(), edge.getStart(), edge.getLock(), edge.getRepeat(), true));
        }
        // Swapping the lists and clearing the completed edges, the visited vertices and the
        // selection wipes the board's progress; invalidate then redraws it.
        gameCanvasView.vertices = vertices;
        gameCanvasView.edges = edges;
        gameCanvasView.completedEdges.clear();
        gameCanvasView.previousVertices.clear();
        gameCanvasView.selectedVertice = null;
        gameCanvasView.invalidate();
    }

    public final void saveImage() {
        // Renders the board as currently shown, at its own pixel size; the file name carries the
        // current time in milliseconds.
        Bitmap bitmap = Bitmap.createBitmap(gameCanvasView.getWidth(), gameCanvasView.getHeight(), Bitmap.Config.ARGB_8888);
        gameCanvasView.draw(new Canvas(bitmap));
        ImageStorage.saveBitmap(bitmap, this, "onedraw_" + System.currentTimeMillis() + ".png", true, true);
        Toast.makeText(this, "已保存到相册", Toast.LENGTH_SHORT).show();
    }

    /**
     * The board reports WIN once every edge is drawn.
     */
    @Override
    public void setState(GameState newState) {
        // Every other state is ignored here.
        if (newState == GameState.WIN) {
            gameCanvasView.rightSound.playSound(false);
            // Keeps the finished level number; it is stored as passed + 1 and reported to the
            // rank.
            int passed = currentLevel;
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("KEY_ONE_DRAW_LEVEL", passed + 1).apply();
            RankBean rank = new RankBean();
            rank.setLevel(passed);
            // The rank request runs on the io scheduler and is observed on the main thread; a
            // success is ignored and a failure only prints its stack trace, so the game moves on
            // either way.
            SandServiceHolder.getSandService().addOnedrawRank(rank).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> { }, Throwable::printStackTrace);
            Toast.makeText(this, "恭喜过关", Toast.LENGTH_SHORT).show();
            // Loads the next level at once; loadLevel wraps it back to the first level after the
            // last one.
            loadLevel(passed + 1);
        }
    }

    /**
     * The remaining GameStateHandler callbacks have no work in this activity.
     */
    @Override
    public void transition(GameState next) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void start() {
    }

    @Override
    public void showMenu() {
    }

    /**
     * A watched reward video adds 2 hint chances.
     */
    @Override
    public void onRewardArrived() {
        // Read, add, write on the shared preference: 0 chances become 2, and a second reward makes
        // 4.
        int chance = PreferenceManager.getDefaultSharedPreferences(this).getInt("one_line_draw_hint_chance", 0) + 2;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("one_line_draw_hint_chance", chance).apply();
        binding.label.setText(chance + "次");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the reward ad manager together with the activity.
        rewardAdManager.destroy2();
    }
}

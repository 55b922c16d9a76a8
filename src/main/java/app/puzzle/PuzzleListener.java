/*
 * Plays a sound for each piece outcome and handles completion. onFinished marks the activity
 * finished and paused, stops its timer, sends the elapsed time for this puzzle to the server in
 * the background, and opens the result dialog. The dialog's two actions open the rank screen or
 * close the puzzle.
 */
package app.puzzle;

import android.content.Intent;

import app.network.SandServiceHolder;

import com.jaltevo.fendano.tuya.bean.AppPuzzleRank;
import com.jaltevo.fendano.tuya.widget.PuzzleResultDialog;
import com.jaltevo.puzzle.PuzzleActivity;
import com.jaltevo.puzzle.PuzzleRankActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

/**
 * Reacts to the pieces: a sound for each drop, and when the last piece is placed the timer stops,
 * the time goes to the puzzle's rank and the result popup opens.
 */
public final class PuzzleListener {
    public final PuzzleActivity activity;

    public PuzzleListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    public void onPlaced() {
        activity.soundPool.play(activity.rightSoundId, 1f, 1f, 1, 0, 1f);
    }

    public void onDropped() {
        activity.soundPool.play(activity.downSoundId, 1f, 1f, 1, 0, 1f);
    }

    public void onFinished() {
        PuzzleActivity activity = this.activity;
        activity.soundPool.play(activity.successSoundId, 1f, 1f, 1, 0, 1f);
        // Setting paused makes PuzzleTouchListener refuse new presses from here on.
        activity.finished = true;
        activity.paused = true;
        activity.pauseTimer();
        AppPuzzleRank rank = new AppPuzzleRank();
        rank.setPuzzleId(activity.puzzleId);
        // The rank request and the dialog both read elapsedTime after pauseTimer has run.
        rank.setUseTime(activity.elapsedTime);
        // The request runs on the io scheduler, its result is ignored, and errors are only
        // printed; the dialog opens without waiting for it.
        SandServiceHolder.getSandService().addPuzzleRank(rank).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> { }, Throwable::printStackTrace);
        // The first callback opens the rank screen with this puzzle's id under the extra "id", and
        // the second closes the activity. Each returns Unit.INSTANCE because the dialog takes
        // Kotlin functions.
        new PuzzleResultDialog(activity, () -> {
            activity.startActivity(new Intent(activity, PuzzleRankActivity.class).putExtra("id", activity.puzzleId));
            return Unit.INSTANCE;
        }, () -> {
            activity.finish();
            return Unit.INSTANCE;
        }, activity.elapsedTime).show();
    }
}

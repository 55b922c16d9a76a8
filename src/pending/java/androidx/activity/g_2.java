package androidx.activity;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.room.RoomTrackingLiveData;

import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.widget.sprite.SpriteView;

import app.state.GameStateHandler;

import app.util.SvgUnitUtils;

import sprite.SpriteStateChangeListener;

import support.Intrinsics;

// Runs one of several actions on the target, chosen by the kind given at construction.
public final class g_2 implements Runnable {
    /**
     * Selects the action in run. Any kind outside 0 to 3 runs the default SpriteView branch.
     */
    public final int b;
    public final Object f;

    public g_2(Object target, int kind) {
        this.b = kind;
        this.f = target;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                ComponentDialog.a((ComponentDialog) f);
                break;
            case 1:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) f;
                contentLoadingProgressBar.h = true;
                // Cancels the pending j callback before deciding when to hide.
                contentLoadingProgressBar.removeCallbacks(contentLoadingProgressBar.j);
                contentLoadingProgressBar.g = false;
                long currentTimeMillis = System.currentTimeMillis();
                long startTime = contentLoadingProgressBar.b;
                // A start time of -1 hides at once. Otherwise, for example, a bar shown 200 ms ago
                // is hidden 300 ms later, and f prevents a second post.
                long elapsed = currentTimeMillis - startTime;
                // Keeps the bar visible for at least 500 ms once shown.
                if (elapsed >= 500 || startTime == -1) {
                    // 8 is View.GONE.
                    contentLoadingProgressBar.setVisibility(8);
                } else if (!contentLoadingProgressBar.f) {
                    contentLoadingProgressBar.postDelayed(contentLoadingProgressBar.i, 500 - elapsed);
                    contentLoadingProgressBar.f = true;
                }
                break;
            case 2:
                RoomTrackingLiveData roomTrackingLiveData = (RoomTrackingLiveData) f;
                int roomValue = RoomTrackingLiveData.v;
                Intrinsics.checkParameterIsNotNull(roomTrackingLiveData, "this$0");
                boolean hasActiveObservers = roomTrackingLiveData.hasActiveObservers();
                // The refresh is queued only when q flips from false to true and observers are
                // active, so at most one is pending.
                if (roomTrackingLiveData.q.compareAndSet(false, true) && hasActiveObservers) {
                    roomTrackingLiveData.getQueryExecutor().execute(roomTrackingLiveData.t);
                    break;
                }
                break;
            case 3:
                GuessGameActivity guessGameActivity = (GuessGameActivity) f;
                Intrinsics.checkParameterIsNotNull(guessGameActivity, "this$0");
                SvgUnitUtils.dispatchStateChange(guessGameActivity, GameStateHandler.GameState.RUN);
                break;
            default:
                SpriteView spriteView = (SpriteView) f;
                int spriteDefault = SpriteView.DEFAULT_VALUE;
                Intrinsics.checkParameterIsNotNull(spriteView, "this$0");
                SpriteStateChangeListener spriteStateChangeListener = spriteView.stateChangeListener;
                // A missing listener is ignored.
                if (spriteStateChangeListener != null) {
                    spriteStateChangeListener.onStateChanged(spriteView);
                    break;
                }
                break;
        }
    }
}

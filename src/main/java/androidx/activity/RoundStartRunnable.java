package androidx.activity;

import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.widget.sprite.SpriteView;

import app.state.GameStateHandler;

import app.util.SvgUnitUtils;

import app.sprite.SpriteListener;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several actions on the target, chosen by the kind given at construction. (Kinds 0
// to 2 were ComponentDialog's back fallback, ContentLoadingProgressBar's hide and Room's
// invalidation refresh, which those libraries run themselves.)
public final class RoundStartRunnable implements Runnable {
    /**
     * Selects the action in run. Any kind other than 3 runs the default SpriteView branch.
     */
    public final int kind;
    public final Object target;

    public RoundStartRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                GuessGameActivity guessGameActivity = (GuessGameActivity) target;
                Intrinsics.checkNotNullParameter(guessGameActivity, "this$0");
                SvgUnitUtils.dispatchStateChange(guessGameActivity, GameStateHandler.GameState.RUN);
                break;
            default:
                SpriteView spriteView = (SpriteView) target;
                Intrinsics.checkNotNullParameter(spriteView, "this$0");
                SpriteListener spriteStateChangeListener = spriteView.getStateChangeListener();
                // A missing listener is ignored.
                if (spriteStateChangeListener != null) {
                    spriteStateChangeListener.onFrame(spriteView, spriteView.getCurrentFrame());
                    break;
                }
                break;
        }
    }
}

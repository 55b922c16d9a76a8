/*
 * Runs one task, chosen by kind, on target. Kind 2 writes the app profile for a Context. Kind 3
 * finishes a guess-game round: it runs the activity's executor, clears busy, then compares the
 * item count with LevelTable thresholds to either raise and store the level or move to the next
 * question, and dispatches the resulting state. Kind 4 loads the SVG template of a
 * MagicDrawActivity. Any other kind passes a SpriteView's current frame to its listener. Both
 * fields are final, so an instance always repeats the same task.
 */
package androidx.activity;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.profileinstaller.ProfileInstaller;

import app.levels.LevelTable;
import app.state.GameStateHandler;
import app.util.SvgUnitUtils;

import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.widget.sprite.SpriteView;

import kotlin.jvm.internal.Intrinsics;

import app.sprite.SpriteListener;

import java.util.Map;

/**
 * Runs one of several unrelated tasks, chosen by kind, on the object target. target must have the
 * type that kind's case casts to, or run throws ClassCastException. Any kind outside 2 to 4 takes
 * the sprite case.
 * (Kinds 0 and 1 were FullyDrawnReporter's report and the Compose accessibility semantics check,
 * which the activity and Compose libraries run themselves.)
 */
public final class NextRoundRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Arguments come in the order target, then kind, which is the reverse of the field order.
     */
    public NextRoundRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ProfileInstaller.writeProfile((Context) target);
                return;
            case 3:
                GuessGameActivity guessGameActivity = (GuessGameActivity) target;
                // A null target fails here before any activity field is read.
                Intrinsics.checkNotNullParameter(guessGameActivity, "this$0");
                GuessGameActivity.Executor executor = guessGameActivity.executor;
                // The throw call always throws, so the following throw null is never reached.
                if (executor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("executor");
                    throw null;
                }
                // The executor runs before busy is cleared and before the level is checked.
                executor.execute();
                guessGameActivity.busy = false;
                Integer itemCount = guessGameActivity.items.size();
                Integer num = guessGameActivity.level;
                // Unboxing to int throws NullPointerException if the current level has no entry in
                // expByLevel.
                int minCount = LevelTable.expByLevel.get(num);
                Map<Integer, Integer> map = LevelTable.expByLevel;
                Integer nextLevel = num.intValue() + 1;
                // This is null for the highest level in the table, so that level never rises.
                Integer nextMinCount = map.get(nextLevel);
                // Move up one level when the count reaches the next level's minimum
                if (nextMinCount != null && itemCount.intValue() >= nextMinCount.intValue()) {
                    // Example: level 2 with an entry 3 to 10 and 10 items gives 3, while 9 items
                    // keeps 2. The level rises by at most one per run.
                    num = num.intValue() + 1;
                }
                Intrinsics.checkNotNullExpressionValue(num, "newLevel");
                GameStateHandler.GameState gameState;
                if (num.intValue() > guessGameActivity.level) {
                    // The new level is stored on the field and saved under "level" with apply,
                    // which writes in the background.
                    int newLevel = guessGameActivity.level = num;
                    PreferenceManager.getDefaultSharedPreferences(guessGameActivity).edit().putInt("level", newLevel).apply();
                    gameState = GameStateHandler.GameState.LEVEL_UP;
                } else {
                    guessGameActivity.questionIndex++;
                    // When no next question is available, the method returns and no state is
                    // dispatched.
                    if ((guessGameActivity.currentQuestion = guessGameActivity.nextQuestion()) == null) {
                        return;
                    }
                    gameState = GameStateHandler.GameState.IDLE;
                }
                SvgUnitUtils.dispatchStateChange(guessGameActivity, gameState);
                return;
            case 4:
                MagicDrawActivity magicDrawActivity = (MagicDrawActivity) target;
                magicDrawActivity.loadSvgTemplate();
                return;
            default:
                SpriteView spriteView = (SpriteView) target;
                Intrinsics.checkNotNullParameter(spriteView, "this$0");
                SpriteListener onStateChangeListener = spriteView.getStateChangeListener();
                if (onStateChangeListener != null) {
                    // The listener is told only when one is set, and it gets the frame that is
                    // current at run time.
                    onStateChangeListener.onFrame(spriteView, spriteView.getCurrentFrame());
                    return;
                }
                return;
        }
    }
}

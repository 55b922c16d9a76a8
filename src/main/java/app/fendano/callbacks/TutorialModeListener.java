/*
 * Sets the activity's tutorial mode from the checked radio button, pop as 1 and inline as 2. It
 * stores the result in default shared preferences under KEY_TUTORIAL_SHOW, so the choice outlives
 * the screen.
 */
package app.fendano.callbacks;

import android.preference.PreferenceManager;
import android.widget.RadioGroup;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public final class TutorialModeListener implements RadioGroup.OnCheckedChangeListener {
    public final DrawOnSandActivity activity;

    public TutorialModeListener(DrawOnSandActivity drawOnSandActivity) {
        this.activity = drawOnSandActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        DrawOnSandActivity drawOnSandActivity = this.activity;

        drawOnSandActivity.tutorialMode = checkedId == R.id.pop ? 1 : (checkedId == R.id.inline) ? 2 : drawOnSandActivity.tutorialMode;
        // An unknown id leaves the mode unchanged but still writes it back. apply queues the write
        // without blocking the calling thread.
        PreferenceManager.getDefaultSharedPreferences(drawOnSandActivity.getContext()).edit().putInt("KEY_TUTORIAL_SHOW", drawOnSandActivity.tutorialMode).apply();
    }
}

package androidx.activity;

import android.view.View;

import com.jaltevo.fendano.tuya.ui.GuessActivity;

import kotlin.jvm.functions.Function0;

/**
 * Expects the target to be a GuessActivity, or the cast throws. (Kind 0 was one of
 * ComponentActivity's own lazy initialisers, which the activity library runs itself.)
 */
public final class GuessPhotoReloader implements Function0{
    public final int kind;
    public final Object target;

    public GuessPhotoReloader(ComponentActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final Object invoke() {
        switch (kind){
            default:
                GuessActivity guessActivity = (GuessActivity)target;
                guessActivity.binding.statusText.setVisibility(View.GONE);
                guessActivity.binding.inputEdit.setText("");
                guessActivity.new PhotoLoadTask().execute(guessActivity.currentResource.getPhoto());
                return null;
        }
    }
}

package androidx.activity;

import android.view.View;

import com.jaltevo.fendano.tuya.ui.GuessActivity;

import kotlin.jvm.functions.Function0;

/**
 * Expects the target to be a GuessActivity, or the cast throws. (Kind 0 was one of
 * ComponentActivity's own lazy initialisers, which the activity library runs itself.)
 */
public final class e_2 implements Function0{
    public final int b;
    public final Object f;

    public e_2(ComponentActivity target, int kind) {
        this.b = kind;
        this.f = target;
    }
    @Override
    public final Object invoke() {
        switch (b){
            default:
                GuessActivity guessActivity = (GuessActivity)f;
                guessActivity.binding.statusText.setVisibility(View.GONE);
                guessActivity.binding.inputEdit.setText("");
                guessActivity.new PhotoLoadTask().execute(guessActivity.currentResource.getPhoto());
                return null;
        }
    }
}

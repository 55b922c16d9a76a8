package androidx.activity;

import android.view.View;

import com.jaltevo.fendano.tuya.ui.GuessActivity;

import functions.Function0;

/**
 * Kind 0 delegates to ComponentActivity.D0. Any other kind expects the target to be a
 * GuessActivity, or the cast throws.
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
            case 0:
                return ComponentActivity.D0((ComponentActivity) f);
            default:
                GuessActivity guessActivity = (GuessActivity)f;
                guessActivity.binding.resultView.setVisibility(View.GONE);
                guessActivity.binding.answerText.setText("");
                guessActivity.new PhotoLoadTask().execute(guessActivity.resource.getPhoto());
                return null;
        }
    }
}

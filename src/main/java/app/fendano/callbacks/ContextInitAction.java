package app.fendano.callbacks;

import android.app.Activity;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.util.ArrayList;

import app.ads.AdSdkInitializer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that ignores its Boolean argument. It always initializes the ad SDK (AdSdkInitializer) with the
 * application context.
 */
public final class ContextInitAction implements Function1 {
    public final MagicDrawActivity activity;

    public ContextInitAction(MagicDrawActivity magicDrawActivity) {
        this.activity = magicDrawActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Activity activity = this.activity;
        Boolean result = (Boolean) obj;
        // The application context is used, so nothing here holds on to the activity.
        AdSdkInitializer.initialize(activity.getApplicationContext());
        return Unit.INSTANCE;
    }
}

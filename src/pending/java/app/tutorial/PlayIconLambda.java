/*
 * A stateless Compose lambda, shared through one INSTANCE, that renders the play icon drawable as
 * an Image described as "Play/Pause". It skips to the group end when the change flags allow it and
 * the composer is skipping. Otherwise it emits the image, wrapped in trace start and end events
 * when tracing is active.
 */
package app.tutorial;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlayIconLambda extends Lambda implements Function2 {
    public static final PlayIconLambda INSTANCE = new PlayIconLambda();

    public PlayIconLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changedInt) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number) changedInt).intValue();
        if ((changed & 11) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1461157963, changed, -1, "com.jaltevo.fendano.tuya.ui.components.ComposableSingletons$TutorialGridKt.lambda-1.<anonymous> (TutorialGrid.kt:220)");
            }
            ImageKt.Image(PainterResources_androidKt.painterResource(com.jaltevo.fendano.tuya.R.drawable.ic_play_new, composer2, 0), "Play/Pause", null, null, null, 0.0f, null, composer2, 56, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

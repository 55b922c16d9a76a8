package app.fendano.callbacks;

import androidx.compose.material.IconKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class BackIconLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> {
    public static final app.fendano.callbacks.BackIconLambda INSTANCE = new BackIconLambda();
    
    public BackIconLambda() {
        super(2);
    }
    
    @java.lang.Override()
    public Unit invoke(@org.jetbrains.annotations.Nullable()
    androidx.compose.runtime.Composer $composer, java.lang.Integer it) {
        int changed = it.intValue();
        // If the change flags masked by 0xb equal 2 and the composer allows skipping, the whole
        // group is skipped and no icon is emitted.
        if ((changed & 0xb) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key must match the key given to backIconLambda in
                // ComposableSingletons2.
                ComposerKt.traceEventStart(1960934241, changed, -1,
                        "com.jaltevo.fendano.tuya.ui.ComposableSingletons$SearchResultActivityKt.lambda-2.<anonymous> (SearchResultActivity.kt:147)");
            }
            // The auto-mirrored arrow flips in right-to-left layouts; "Back" is the content
            // description read by accessibility services.
            IconKt.Icon_ww6aTOc_3(ArrowBackKt.getArrowBack(Icons.AutoMirrored.INSTANCE.getDefault()), "Back", null, 0L,
                    $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

package app.fendano.callbacks;

import androidx.compose.material.IconKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class SearchIconLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> {
    public static final app.fendano.callbacks.SearchIconLambda INSTANCE = new SearchIconLambda();
    
    public SearchIconLambda() {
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
                // This trace key must match the key given to searchIconLambda in
                // ComposableSingletons2.
                ComposerKt.traceEventStart(1187074453, changed, -1,
                        "com.jaltevo.fendano.tuya.ui.ComposableSingletons$SearchResultActivityKt.lambda-1.<anonymous> (SearchResultActivity.kt:120)");
            }
            // "Search" is the content description that accessibility services read for the icon.
            IconKt.Icon_ww6aTOc_3(SearchKt.getSearch(Icons.INSTANCE.getDefault()), "Search", null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Renders one cell of a lazy tutorial grid by passing the tutorial at the given index in the
 * captured list to TutorialGrid.TutorialItem. Before drawing, it folds whether the index changed
 * into the change flags. It skips the whole cell when those flags show nothing relevant changed
 * and the composer allows skipping.
 */
package app.tutorial;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.jaltevo.fendano.tuya.bean.AppTutorial;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TutorialGridItemContent extends Lambda implements Function4 {
    public final List<AppTutorial> $tutorials;

    public TutorialGridItemContent(List<? extends AppTutorial> list) {
        super(4);
        this.$tutorials = (List<AppTutorial>) list;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object composer, Object changedInt) {
        LazyGridItemScope items = (LazyGridItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer2 = (Composer) composer;
        int changed = ((Number) changedInt).intValue();
        Intrinsics.checkNotNullParameter(items, "$this$items");
        // Adds the change state of the index argument to the composer flags
        int dirty = changed;
        // The index slot is the flag bits under mask 112. When the caller left that slot unset,
        // the composer compares index with its previous value: 32 records a change and 16 records
        // the same value.
        if ((changed & 112) == 0) {
            if (composer2.changed(index)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }
        if ((dirty & 721) == 144) {
            if (composer2.getSkipping()) {
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1314368689, changed, -1, "com.jaltevo.fendano.tuya.ui.components.TutorialGrid.TutorialsGrid.<anonymous>.<anonymous> (TutorialGrid.kt:66)");
        }
        // get throws IndexOutOfBoundsException unless index is below the captured list's size, so
        // the grid must use that list's size as its item count.
        TutorialGrid.INSTANCE.TutorialItem(this.$tutorials.get(index), composer2, 56);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

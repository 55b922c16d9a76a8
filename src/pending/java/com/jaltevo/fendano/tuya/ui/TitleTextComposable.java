package com.jaltevo.fendano.tuya.ui;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.jaltevo.fendano.tuya.R;

import h9.Unit;

import u9.Function2;

import v9.Lambda;

/**
 * Draws the search query as the result page title at 12sp in the font_color resource.
 */
public final class TitleTextComposable extends Lambda implements Function2 {
    public final SearchResultActivity activity;

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer p1_1 = (Composer) p1;
        int p2_1 = ((Number) p2).intValue();
        // When the composer is skipping and the change flags allow it, the previous output is
        // reused and nothing is read.
        if ((p2_1 & 11) == 2 && p1_1.getSkipping())
            p1_1.skipToGroupEnd();
        else {
            // Trace start and end are both inside this branch, so a skipped call emits neither.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(414032502, p2_1, -1,
                        "com.jaltevo.fendano.tuya.ui.SearchResultActivity.MainScreen.<anonymous>.<anonymous>.<anonymous> (SearchResultActivity.kt:113)");
            }
            // Read on every recomposition that is not skipped, so the title follows the current
            // query.
            String title = this.activity.searchQuery;
            long j = TextUnitKt.getSp(12.0F);
            long j2 = ColorResources_androidKt.colorResource
                    (R.color.font_color, p1_1, 0);
            TextKt.Text__4IGK_g_2(title, null, j2, j,
                    null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, p1_1, 3072,
                    0, 131058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;

    }
    public TitleTextComposable(SearchResultActivity activity) {
        super(2);
        this.activity = activity;
    }
}

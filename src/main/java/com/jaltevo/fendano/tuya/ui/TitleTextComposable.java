/*
 * Composable body that draws the current search query as a title through TitleText. It reads the
 * text from the SearchResultActivity on each run and receives the composer and change flags as its
 * two arguments; when nothing changed, the whole body is skipped.
 */
package com.jaltevo.fendano.tuya.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TitleTextComposable extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final SearchResultActivity activity;

    @Override
    public Unit invoke(Composer p1_1, Integer p2) {
        int p2_1 = p2;
        // Masking p2 with 11 keeps the change bits; a result of 2 means no input changed, so if
        // the composer allows skipping, the group is skipped and the last drawn title stays.
        if ((p2_1 & 11) == 2 && p1_1.getSkipping())
            p1_1.skipToGroupEnd();
        else {
            // Trace calls run only while a composition trace is being recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(414032502, p2_1, -1,
                        "com.jaltevo.fendano.tuya.ui.SearchResultActivity.MainScreen.<anonymous>.<anonymous>.<anonymous> (SearchResultActivity.kt:113)");
            }
            // Read fresh on every run, so the title shows whatever getSearchQuery() returns at
            // that moment.
            String title = this.activity.getSearchQuery();
            // 12sp in font_color, drawn by the composable TitleText.
            TitleTextKt.TitleText(title, p1_1, 0);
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

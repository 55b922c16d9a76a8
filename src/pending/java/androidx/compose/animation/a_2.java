/*
 * Static helpers that each chain a few calls: appending a RecyclerView exception label, building a
 * one-entry map, running a content lambda and opening two groups, and restoring a canvas and then
 * setting the draw size.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

import u9.Function3;

public final class a_2 {
    public static String a(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static LinkedHashMap b(String str, String str2) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(str, str2);
        return linkedHashMap;
    }

    /**
     * i is passed boxed as the lambda's third argument. The groups opened with keys i2 and then i3
     * must be ended by the caller in reverse order.
     */
    public static void c(int i, Function3 function3, SkippableUpdater skippableUpdater, Composer composer, int i2, int i3) {
        function3.invoke(skippableUpdater, composer, Integer.valueOf(i));
        composer.startReplaceableGroup(i2);
        composer.startReplaceableGroup(i3);
    }

    public static void d(DrawContext drawContext, long j) {
        // The restore must match an earlier save on the same canvas. The size is set only after
        // the restore.
        drawContext.getCanvas().restore();
        drawContext.setSize_uvyYCjk(j);
    }
}

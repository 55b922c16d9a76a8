/*
 * Static helpers: recording a Dp inspector property, joining a string and an object, and running a
 * content lambda before opening a group.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import u9.Function3;

public final class d_2 {
    public static ValueElementSequence a(float f, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        // The float is boxed as a Dp so it can be stored as an object value.
        valueElementSequence.set(str, Dp.box_impl(f));
        return inspectorInfo.getProperties();
    }

    public static String b(String str, Object obj) {
        // The result equals str followed by obj, so "x" and null give "xnull".
        return (str + obj).toString();
    }

    public static void c(int i, Function3 function3, SkippableUpdater skippableUpdater, Composer composer, int i2) {
        function3.invoke(skippableUpdater, composer, Integer.valueOf(i));
        // The caller must end the group opened with key i2.
        composer.startReplaceableGroup(i2);
    }
}

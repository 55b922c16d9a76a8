/*
 * Static helpers: measuring a child into a list, recording a boolean inspector property, and
 * joining text around a fragment.
 */
package androidx.compose.animation;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class c_2 {
    public static int a(Measurable measurable, long j, ArrayList arrayList, int i, int i2) {
        // The child is measured with constraints j and its placeable is appended. The return value
        // ignores the measurement, so i=3 and i2=1 give 4.
        arrayList.add(measurable.measure_BRTryo0(j));
        return i + i2;
    }

    public static ValueElementSequence b(boolean z, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        valueElementSequence.set(str, Boolean.valueOf(z));
        // The property is set on the sequence passed in, but the returned value is the inspector's
        // own properties sequence.
        return inspectorInfo.getProperties();
    }

    public static String c(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }
}

/*
 * Static helpers that share no state. They remember a coroutine-scope canceller, build a box
 * measure policy and open a group, build strings, unpack two OpenCV Mats into lists, and map int
 * codes to constant names.
 */
package androidx.activity.compose;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

import app.coroutine.f0;

import java.lang.reflect.Type;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.utils.Converters;

import v9.Intrinsics;

public final class b {
    public static CompositionScopedCoroutineScopeCanceller a(f0 coroutineScope, Composer composer) {
        // The canceller is stored as the composer's remembered value in the current slot and then
        // returned, so the caller gets the same instance it stored.
        CompositionScopedCoroutineScopeCanceller compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
        composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
        return compositionScopedCoroutineScopeCanceller;
    }

    public static MeasurePolicy b(Alignment.Companion companion, boolean z, Composer composer, int i, int i2) {
        // Top-start alignment is always used, whatever else the companion holds. The group opened
        // with key i2 must later be ended by the caller.
        MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(companion.getTopStart(), z, composer, i);
        composer.startReplaceableGroup(i2);
        return rememberBoxMeasurePolicy;
    }

    public static String c(String str, Type type) {
        // The result is the Type's toString appended to str.
        return str + type;
    }

    public static String d(StringBuilder sb, char c, String str) {
        sb.append(c);
        String sb2 = sb.toString();
        Intrinsics.e(sb2, str);
        return sb2;
    }

    /**
     * Parts are appended in the order given, so a, b, 3 and c give "ab3c".
     */
    public static void e(StringBuilder sb, String str, String str2, int i, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(i);
        sb.append(str3);
    }

    public static void f(Mat mat, List list, Mat mat2, List list2) {
        // Each Mat is released only after its contents are copied into its list. Both Mats must
        // not be used after this call.
        Converters.Mat_to_vector_Mat(mat, list);
        mat.release();
        Converters.Mat_to_vector_Mat(mat2, list2);
        mat2.release();
    }

    /**
     * Codes 1 to 3 map to names. Any other code gives the four-letter string "null", not a null
     * reference.
     */
    public static String g(int i) {
        String str;
        if (i == 1) {
            str = "INITIALIZE";
        } else if (i == 2) {
            str = "SWITCH_TO_SOURCE_SERVICE";
        } else if (i != 3) {
            str = "null";
        } else {
            str = "DECODE_DATA";
        }
        return str;
    }

    /**
     * Codes 1 to 10 map to names, so 7 gives "NUMBER". Codes 0, 11 or any other value give the
     * string "null".
     */
    public static String h(int i) {
        String str;
        if (i == 1) {
            str = "BEGIN_ARRAY";
        } else if (i == 2) {
            str = "END_ARRAY";
        } else if (i == 3) {
            str = "BEGIN_OBJECT";
        } else if (i == 4) {
            str = "END_OBJECT";
        } else if (i == 5) {
            str = "NAME";
        } else if (i == 6) {
            str = "STRING";
        } else if (i == 7) {
            str = "NUMBER";
        } else if (i == 8) {
            str = "BOOLEAN";
        } else if (i == 9) {
            str = "NULL";
        } else if (i != 10) {
            str = "null";
        } else {
            str = "END_DOCUMENT";
        }
        return str;
    }
}

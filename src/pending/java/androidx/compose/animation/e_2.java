/*
 * Static helpers: building text around a class's simple name, creating an empty StringBuilder
 * after a check, and closing nested composer groups.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import v9.Intrinsics;

public final class e_2 {
    /**
     * The simple name appears twice, so String, " vs " and "!" give "String vs String!".
     */
    public static String a(Class cls, StringBuilder sb, String str, String str2) {
        sb.append(cls.getSimpleName());
        sb.append(str);
        sb.append(cls.getSimpleName());
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder b(String str, String str2) {
        Intrinsics.e(str, str2);
        return new StringBuilder();
    }

    public static boolean c(Composer composer) {
        // Four replaceable groups and one node are closed in a fixed order that must match how
        // they were opened. The method then reports whether tracing is active.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return ComposerKt.isTraceInProgress();
    }
}

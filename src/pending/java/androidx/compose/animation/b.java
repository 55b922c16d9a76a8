/*
 * Static helpers: appending a boolean and a char, an iterator over a fixed one-element list,
 * raising a Compose runtime error, and appending a Dp's text.
 */
package androidx.compose.animation;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import ka.o_2;

import q0.j_2;

public final class b {
    public static String a(StringBuilder sb, boolean flag, char c) {
        sb.append(flag);
        sb.append(c);
        return sb.toString();
    }

    public static Iterator b() {
        try {
            // Any Throwable while building the list becomes a ServiceConfigurationError that keeps
            // the original message and cause.
            return Arrays.asList(new o_2[]{new ga.a_2()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static j_2 c(String str) {
        // composeRuntimeError always throws, so the return below is never reached.
        ComposerKt.composeRuntimeError(str.toString());
        return new j_2();
    }

    public static void d(float f, StringBuilder sb, String str) {
        sb.append((Object) Dp.toString_impl(f));
        sb.append(str);
    }
}

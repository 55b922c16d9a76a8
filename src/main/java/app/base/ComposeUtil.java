/*
 * Groups small static helpers with an identity DoubleFunction singleton: string appending, float
 * hashing, Compose node updates that skip unchanged values, and an RxJava wrapper that subscribes
 * on the io pool and delivers on the main thread.
 */
package app.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeUtil implements DoubleFunction {
    public static final ComposeUtil INSTANCE = new ComposeUtil();

    @Override
    public double invoke(double value) {
        // Returns the input unchanged, e.g. 0.5 gives 0.5.
        return value;
    }

    /**
     * Mutates builder and returns its whole content: builder "ab", text "c" and char 'd' give
     * "abcd", and "abcd" stays in builder.
     */
    public static final String appendChar(StringBuilder builder, String text, char c) {
        builder.append(text);
        builder.append(c);
        return builder.toString();
    }

    /**
     * With value 0.0f (hash 0), offset 1 and multiplier 31, the result is 31; int overflow wraps
     * around.
     */
    public static final int combineHash(float value, int offset, int multiplier) {
        return (Float.hashCode(value) + offset) * multiplier;
    }

    /**
     * The measure policy goes through composer and the locals through localMap; the key-hash
     * setter is returned unapplied for the caller to use.
     */
    public static final Function2 setNodeUpdates(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer localMap, CompositionLocalMap compositionLocals) {
        set(composer, measurePolicy, companion.getSetMeasurePolicy());
        set(localMap, compositionLocals, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    /** Updater.set: applies the value when inserting or when it differs from the remembered one. */
    private static <V> void set(Composer composer, V value, Function2 block) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static final Observable applyIoSchedulers(Observable observable) {
        Scheduler ioScheduler = Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(ioScheduler, "io()");
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // Returns a new Observable; the one passed in keeps its own schedulers.
        return observable.subscribeOn(ioScheduler).observeOn(mainScheduler);
    }
}

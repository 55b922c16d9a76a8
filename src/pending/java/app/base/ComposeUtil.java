package app.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import g9.Schedulers;

import p8.Observable;
import p8.Scheduler;

import q8.AndroidSchedulers;

import u9.Function2;

import v9.Intrinsics;

/**
 * This is an identity function: invoke(0.5) returns 0.5, and any input, NaN included, comes back
 * unchanged.
 */
public final class ComposeUtil implements DoubleFunction {
    public static final ComposeUtil INSTANCE = new ComposeUtil();

    @Override
    public double invoke(double value) {
        Rgb.Companion companion = Rgb.Companion_3;
        return value;
    }

    public static final String appendChar(StringBuilder builder, String text, char c) {
        builder.append(text);
        builder.append(c);
        return builder.toString();
    }

    /**
     * The hash plus offset is multiplied in int math, so overflow wraps silently. For example,
     * hash 7, offset 3 and multiplier 31 give 310.
     */
    public static final int combineHash(float value, int offset, int multiplier) {
        return (Dp.hashCode_impl(value) + offset) * multiplier;
    }

    /**
     * The measure policy goes to composer and the locals to localMap. The key-hash setter is
     * returned without being applied.
     */
    public static final Function2 setNodeUpdates(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer localMap, CompositionLocalMap compositionLocals) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(localMap, compositionLocals, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    /**
     * Same io/main pairing as the comment post in SwitchClickListener.
     */
    public static final Observable applyIoSchedulers(Observable observable) {
        Scheduler ioScheduler = Schedulers.b;
        Intrinsics.checkNotNullExpressionValue(ioScheduler, "io()");
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        return observable.g(ioScheduler).d(mainScheduler);
    }
}

/*
 * Shared one-argument Kotlin function whose super(1) declares its arity; FragmentListPagerAdapter
 * uses INSTANCE when bit 4 of its mask is set.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Default page callback that ignores the given index.
public final class IgnoreIndexCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final IgnoreIndexCallback INSTANCE = new IgnoreIndexCallback();

    public IgnoreIndexCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Integer integer) {
        return Unit.INSTANCE;
    }
}

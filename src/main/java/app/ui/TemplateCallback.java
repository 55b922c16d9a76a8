package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result callback for the reward dialog. It ignores its argument and returns Unit, and any
 * non-Integer argument throws ClassCastException.
 */
public final class TemplateCallback extends Lambda implements Function1 {
    public static final TemplateCallback instance = new TemplateCallback();

    public TemplateCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        Integer integer = (Integer) value;
        return Unit.INSTANCE;
    }
}

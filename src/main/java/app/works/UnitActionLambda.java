/*
 * Wraps a Function0<Unit> action as a Kotlin lambda object: invoke runs the action and returns
 * Unit.
 */
package app.works;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitActionLambda extends Lambda implements Function0 {
        public final Function0<Unit> action;

        public UnitActionLambda(Function0<Unit> function0) {
            super(0);
            this.action = function0;
        }

        @Override
        public Object invoke() {
            // Any exception thrown by the action passes through to the caller unchanged.
            this.action.invoke();
            return Unit.INSTANCE;
        }
    }

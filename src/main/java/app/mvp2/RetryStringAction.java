/*
 * A one-argument Kotlin function that ignores its input and returns Unit, exposed as a single
 * shared instance.
 */
package app.mvp2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RetryStringAction extends Lambda implements Function1 {
   public static final RetryStringAction INSTANCE = new RetryStringAction();

   public RetryStringAction() {
      super(1);
   }

   public Object invoke(Object it) {
      return Unit.INSTANCE;
   }
}

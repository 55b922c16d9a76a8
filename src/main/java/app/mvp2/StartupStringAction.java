/*
 * A one-argument Kotlin function that discards its argument and returns Unit, used through its one
 * shared instance.
 */
package app.mvp2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StartupStringAction extends Lambda implements Function1 {
   public static final StartupStringAction INSTANCE = new StartupStringAction();

   public StartupStringAction() {
      super(1);
   }

   public Object invoke(Object it) {
      return Unit.INSTANCE;
   }
}

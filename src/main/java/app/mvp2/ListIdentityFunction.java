/*
 * Returns its argument unchanged after casting it to List. A non-list input fails with
 * ClassCastException, and null passes through.
 */
package app.mvp2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListIdentityFunction extends Lambda implements Function1 {
   public static final ListIdentityFunction INSTANCE = new ListIdentityFunction();

   public ListIdentityFunction() {
      super(1);
   }

   public Object invoke(Object value) {
      List list = (List) value;
      return list;
   }
}

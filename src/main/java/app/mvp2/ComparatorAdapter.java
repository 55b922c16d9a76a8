/*
 * Lets a two-argument Kotlin function serve as a Comparator. The function must return a Number,
 * which is truncated to int.
 */
package app.mvp2;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
   public final Function2 comparatorFn;

   public ComparatorAdapter(Function2 comparatorFn) {
      this.comparatorFn = comparatorFn;
   }

   public final int compare(Object o1, Object o2) {
      Function2 function = this.comparatorFn;
      return ((Number)function.invoke(o1, o2)).intValue();
   }

}

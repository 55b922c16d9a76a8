/*
 * Predicate that returns true only for entries that exist as regular files, so directories and
 * missing paths are rejected.
 */
package app.mvp2;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsFileFilter extends Lambda implements Function1 {
   public static final IsFileFilter INSTANCE = new IsFileFilter();

   public IsFileFilter() {
      super(1);
   }

   public Object invoke(Object value) {
      File file = (File) value;
      return Boolean.valueOf(file.isFile());
   }
}

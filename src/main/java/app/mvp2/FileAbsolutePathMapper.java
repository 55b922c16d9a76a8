/*
 * Maps each File to its absolute path string, using one shared instance. A relative file is
 * resolved against the current working directory.
 */
package app.mvp2;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileAbsolutePathMapper extends Lambda implements Function1 {
   public static final FileAbsolutePathMapper INSTANCE = new FileAbsolutePathMapper();

   public FileAbsolutePathMapper() {
      super(1);
   }

   public Object invoke(Object value) {
      File file = (File) value;
      return file.getAbsolutePath();
   }
}

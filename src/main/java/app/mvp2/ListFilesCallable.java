/*
 * Lists a directory's entries as a List when called, so the listing can run later on another
 * thread.
 */
package app.mvp2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.collections.ArraysKt;

public final class ListFilesCallable implements Callable {
   public final File folder;

   public ListFilesCallable(File folder) {
      this.folder = folder;
   }

   public final Object call() throws IOException {
      File folder = this.folder;
      File[] files = folder.listFiles();
      // listFiles returns null when the path is not a readable directory, and that case becomes an
      // IOException naming the path.
      if(files == null) {
         throw new IOException(new StringBuilder("Failed to read directory: ").append(folder.getAbsolutePath()).toString());
      } else {
         return ArraysKt.toList(files);
      }
   }
}

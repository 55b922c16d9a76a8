/*
 * Accepts file names ending in .png, matched case-sensitively, so a name like a.PNG is rejected.
 * The directory argument is ignored.
 */
package app.mvp2;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.text.StringsKt;

public final class PngFilenameFilter implements FilenameFilter {
   public static final PngFilenameFilter INSTANCE = new PngFilenameFilter();

   public PngFilenameFilter() {
   }

   public final boolean accept(File dir, String name) {
      return StringsKt.endsWith(name, ".png", false);
   }
}

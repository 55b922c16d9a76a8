/*
 * Unpacks zip archives and packs one file into an archive. unzip writes the data of each
 * non-directory entry to the same path, outPathString/fileName, so each entry overwrites the
 * previous one and the last file entry is what remains. Directory entries only create
 * outPathString. Any error, checked IOException included, escapes unwrapped through rethrow.
 * zipFile stores a single file under its base name.
 */
package app.util2;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtil {
    public static final ZipUtil INSTANCE = null;
    private static final String DIRECTORY_DCIM = Environment.DIRECTORY_DCIM;

    public static final void unzip(String zipFileString, String outPathString, String fileName) {
        try {
            FileOutputStream outputStream;
            int i;
            File zipFile = new File(outPathString);
            if (!zipFile.exists()) {
                // mkdir makes only the last folder, so the parent of outPathString must already
                // exist.
                zipFile.mkdir();
            }
            ZipInputStream inputZip = new ZipInputStream(new FileInputStream(zipFileString));
            try {
            while (true) {
                ZipEntry zipEntry = inputZip.getNextEntry();
                if (zipEntry == null) {
                    // Closing here and again in finally is harmless, since a repeated close does
                    // nothing.
                    inputZip.close();
                    return;
                }
                String zipEntryName = outPathString + "/" + fileName;
                if (!zipEntry.isDirectory()) {
                    outputStream = new FileOutputStream(zipEntryName);
                    try {
                    byte[] buffer = new byte[4096];
                    while (true) {
                        boolean hasData = true;
                        // read returns bytes of the current entry only and -1 at that entry's end.
                        i = inputZip.read(buffer);
                        if (i == -1) {
                            hasData = false;
                        }
                        if (!hasData) {
                            break;
                        }
                        outputStream.write(buffer, 0, i);
                    }
                    } finally {
                        outputStream.close();
                    }
                } else {
                    new File(outPathString).mkdirs();
                }
                // closeEntry skips any unread data before the next entry is read.
                inputZip.closeEntry();
            }
            } finally {
                inputZip.close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to a type variable is erased, so any Throwable leaves with no throws clause
        // needed; the RuntimeException return type lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }

    /** Packs the file src into the zip archive dest. */
    public static void zipFile(String src, String dest) throws java.io.IOException {
        // The destination file is created or overwritten.
        File file = new File(src);
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(dest));
             FileInputStream in = new FileInputStream(file)) {
            // Only the base name is stored, so the archive has no folder structure.
            out.putNextEntry(new ZipEntry(file.getName()));
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Leaving the try closes the input first, then the zip stream, which writes the
            // archive's central directory.
            out.closeEntry();
        }
    }
}

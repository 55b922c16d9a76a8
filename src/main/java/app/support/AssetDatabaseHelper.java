/*
 * Database helper at schema version 1 whose constructor copies an asset file of the same name as
 * the database into the app's database path when no file is there yet. onCreate and onUpgrade are
 * empty, so every table comes from the copied file.
 */
package app.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the bundled database from the assets on first use.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class AssetDatabaseHelper extends android.database.sqlite.SQLiteOpenHelper {
    
    public AssetDatabaseHelper(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    java.lang.String databaseName) {
        // super must run first: getDatabaseName() in the copy below returns the name given here.
        super(context, databaseName, null, 1);
        String dbPath = context.getDatabasePath(databaseName).getPath();
        // Once any file exists at the path the copy is skipped, so a changed asset is not copied
        // again.
        if (!new File(dbPath).exists()) {
            try (
                InputStream input = context.getAssets().open(getDatabaseName());
                FileOutputStream output = new FileOutputStream(dbPath)) {
                // Copies in 1024-byte chunks; read returns -1 at end of stream, and the <= 0 test
                // ends the loop then.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
                output.close();
                input.close();
            } catch (IOException e) {
                // A failed copy is only printed and the constructor still returns; a later open
                // with no file would create an empty database, and onCreate adds no tables to it.
                e.printStackTrace();
            }
        }
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.NotNull()
    android.database.sqlite.SQLiteDatabase database) {
    }
    
    @java.lang.Override()
    public void onUpgrade(@org.jetbrains.annotations.NotNull()
    android.database.sqlite.SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}

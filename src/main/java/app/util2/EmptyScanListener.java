/*
 * A shared no-op callback for MediaScannerConnection.scanFile calls that need no scan result.
 */
package app.util2;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final EmptyScanListener INSTANCE = new EmptyScanListener();
    @Override
    public final void onScanCompleted(String path, Uri uri) {

    }
}

/*
 * Receives media scan completions and ignores them, so scanFile gets a callback that has no
 * effect.
 */
package app.lorbelix;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener{
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}

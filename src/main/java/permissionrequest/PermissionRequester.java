/*
 * Only starts the request and returns at once; requestCode lets the activity tell this answer from
 * its others.
 */
package permissionrequest;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the system for the given permissions; the answer arrives in the activity's
 * onRequestPermissionsResult with the request code.
 */
public final class PermissionRequester {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

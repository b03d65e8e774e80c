/*
 * Thin wrapper over ContextCompat that only checks; it never asks the user and has no side
 * effects.
 */
package permissioncheck;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Tells whether a runtime permission is granted, as PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
public final class PermissionHelper {

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

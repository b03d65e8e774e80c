// Stand-in for com.nabinbhandari.android.permissions.PermissionHandler (nabinbhandari
// "permissions" 3.8, not served by any registry): the result callback of Permissions.check.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * The library's onBlocked and onJustBlocked callbacks are missing here.
 */
public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}

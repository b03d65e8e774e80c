// Stand-in for com.nabinbhandari.android.permissions.Permissions (nabinbhandari "permissions"
// 3.8, not served by any registry). check() asks the system: permissions already granted
// (checkSelfPermission) give onGranted at once; otherwise, from a FragmentActivity, the missing
// ones are requested through a headless fragment and the answer gives onGranted or onDenied.
// A set that the system has already been asked for in this process is not asked again (the app
// checks on every resume, and the system's answer resumes it): it gives onDenied at once.
// The dialog titles of Options are kept but no rationale or settings dialog is shown.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Permissions {
    private static final String TAG = "com.nabinbhandari.android.permissions";
    private static final Set<String> asked = new HashSet<>();
    static PermissionHandler pendingHandler;

    private Permissions() {
    }

    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            handler.onGranted();
            return;
        }
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : new LinkedHashSet<>(Arrays.asList(permissions))) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
            return;
        }
        // A context that is not a FragmentActivity gets onDenied with no request made, while the
        // library starts its own request activity from any context.
        if (asked.containsAll(denied) || !(context instanceof FragmentActivity)) {
            handler.onDenied(context, denied);
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        if (fm.isStateSaved() || fm.findFragmentByTag(TAG) != null) {
            return;
        }
        asked.addAll(denied);
        pendingHandler = handler;
        Bundle args = new Bundle();
        args.putStringArray("permissions", denied.toArray(new String[0]));
        RequestFragment fragment = new RequestFragment();
        fragment.setArguments(args);
        fm.beginTransaction().add(fragment, TAG).commitNow();
    }

    /** Dialog titles and flags of the library's rationale and settings dialogs. */
    public static class Options implements Serializable {
        String rationaleDialogTitle = "Permissions Required";
        String settingsDialogTitle = "Permissions Required";

        public Options setRationaleDialogTitle(String rationaleDialogTitle) {
            this.rationaleDialogTitle = rationaleDialogTitle;
            return this;
        }

        public Options setSettingsDialogTitle(String settingsDialogTitle) {
            this.settingsDialogTitle = settingsDialogTitle;
            return this;
        }
    }

    /** Headless fragment that asks the system and reports the answer to the handler. */
    public static class RequestFragment extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                requestPermissions(requireArguments().getStringArray("permissions"), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            PermissionHandler handler = pendingHandler;
            pendingHandler = null;
            Context context = requireContext();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (handler == null) {
                return;
            }
            if (denied.isEmpty() && permissions.length > 0) {
                handler.onGranted();
            } else {
                handler.onDenied(context, denied);
            }
        }
    }
}

package app.ui.listeners;

// Permission result callback; nothing is done on either outcome.
public final class PermissionResultCallback extends com.nabinbhandari.android.permissions.PermissionHandler {

    /**
     * Both bodies stay empty; RatePromptActivity passes a new instance on every resume.
     */
    @Override
    public final void onGranted() {

    }

    @Override
    public final void onDenied(android.content.Context context, java.util.ArrayList<String> deniedPermissions) {

    }
}

package app.ui.listeners;

// Permission result callback; nothing is done on either outcome.
public final class PermissionResultCallback extends androidx.activity.result.c_2 {

    /**
     * Both bodies stay empty; RatePromptActivity passes a new instance on every resume.
     */
    @Override
    public final void c() {

    }

    @Override
    public final void d() {

    }
}

/*
 * Shows the open-app helper card on the stored fragment when run, so that step can be posted to a
 * handler.
 */
package app.gallery;

public final class ShowOpenWhatsAppPromptRunnable implements Runnable {
    public final StatusPhotoFragment fragment;

    public ShowOpenWhatsAppPromptRunnable(StatusPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StatusPhotoFragment.showOpenWhatsAppButton(this.fragment);
    }
}

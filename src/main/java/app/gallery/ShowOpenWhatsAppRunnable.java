/*
 * Calls StatusPhotoFragment.showOpenWhatsAppButton on the stored fragment, so the helper card can
 * be shown from a posted task.
 */
package app.gallery;

public final class ShowOpenWhatsAppRunnable implements Runnable {
    public final StatusPhotoFragment fragment;

    public ShowOpenWhatsAppRunnable(StatusPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StatusPhotoFragment.showOpenWhatsAppButton(this.fragment);
    }
}

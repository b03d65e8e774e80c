// Stand-in for the AdMob SDK internal store-picture prompt (no registry serves it): only the
// member app/ads/CancelDownloadListener calls; no behaviour.
package app.ads;

public interface DownloadPrompt {
    void reportError(String message);
}

package app.ads;

public final class AfmaEventDispatcher {
    public final AdWebView webView;

    public AfmaEventDispatcher(AdWebView webView) {
        this.webView = webView;
    }

    public final void dispatchEvent(AfmaEvent event) {
        String serialized = AfmaEvent.serialize(event);
        AdLog.info("Dispatching AFMA event on publisher webview: ".concat(serialized));
        this.webView.sendEvent(serialized);
    }

    /**
     * Sends a "creation" event with the object id and a fixed not-created reason. It goes through
     * dispatchEvent, so it is logged as well.
     */
    public final void reportCreationError(long j) {
        AfmaEvent event = new AfmaEvent("creation");
        event.objectId = j;
        event.reason = "nativeObjectNotCreated";
        dispatchEvent(event);
    }
}

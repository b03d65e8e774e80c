package app.ads;

import com.google.android.gms.ads.internal.client.zzay;

import java.util.Map;

import callbacks.SwitchCallback;
import futures.FutureUtil;

public final class MediationChainBuilder implements AdResponseSource {
    public final Map fetchersByName;
    public final ListeningExecutor scheduler;
    public final RequestListener signalLogger;

    public MediationChainBuilder(Map map, AdExecutor executor, RequestListener listener) {
        this.fetchersByName = map;
        this.scheduler = executor;
        this.signalLogger = listener;
    }

    /**
     * Fetchers run in the order they are named in the flag, after trimming. Each one runs only if
     * everything before it failed with AdLoadError. Unknown names are skipped, and if none is
     * found the result fails with the initial error.
     */
    @Override
    public final PendingResult load(AdRequestInfo request) {
        this.signalLogger.onAdRequest(request);
        AdLoadError error = new AdLoadError(3);
        ChainedResult future = new FailedResult(error);
        for (String name : ((String) zzay.zzc().a(AdFlags.fetcherNames)).split(",")) {
            ValueProvider provider = (ValueProvider) this.fetchersByName.get(name.trim());
            if (provider != null) {
                future = FutureUtil.catching(future, AdLoadError.class, new FallbackFetcher(provider, request), this.scheduler);
            }
        }
        FutureUtil.addCallback(future, new SwitchCallback(5, this), AdExecutors.callbackExecutor);
        return future;
    }
}

// Stand-in for the Play Billing client (com.android.billingclient.api.BillingClientImpl, under the
// shrunk name b_2 that ThemesMainActivity's inlined billing flows use; no registry serves it),
// together with the store it talks to. The store answers unpaid: the client connects (response 0),
// the store holds no purchase and sells nothing, so a SKU query finds nothing and a buy intent is
// refused. Only a test's own call may hand the store a product (a purchase of it then runs to the
// buy intent and ProxyBillingActivity, where the store's purchase screen answers "canceled") or a
// purchase (then a purchases query returns it). Nothing in src/main calls those test hooks.
//
// Members the app uses: a = client state (0 disconnected, 1 connecting, 2 connected, 3 closed),
// b = library version, c = main-thread handler, e = application context, h/j/k/m/n/o = features
// of the store's billing service (subscriptions, extra buy-intent params, acknowledge / pending
// purchases, offer id tokens, SKU package names, multi-item purchases), p = pending purchases
// enabled by the app; a() isReady, b() queryPurchases("inapp"), c(listener) startConnection,
// d() the handler for time-outs, e(callable, timeout, onTimeout, handler) executeAsync.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billing.BillingResult;
import billing.PurchaseUpdateListener2;
import billing.PurchasesUpdatedListener;

public class b_2 {
    private static final String TAG = "BillingClient";

    /** The store's catalogue and the user's purchases: empty unless a test hands it something. */
    private static final List<SkuDetails> storeProducts = new ArrayList<>();
    private static final List<Purchase> storePurchases = new ArrayList<>();
    /** The client that purchase results of ProxyBillingActivity go to (the last one connected). */
    private static b_2 connectedClient;

    public int a;
    public String b = "4.0.0";
    public Handler c = new Handler(Looper.getMainLooper());
    public Context e;
    public boolean h;
    public boolean j;
    public boolean k;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    private ExecutorService executor;

    public b_2(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.p = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    /** isReady. */
    public boolean a() {
        return a == 2;
    }

    /** queryPurchases("inapp"): the store's purchases, or a null list while not connected. */
    public Purchase.PurchasesResult b() {
        if (!a()) {
            return new Purchase.PurchasesResult(null);
        }
        synchronized (storePurchases) {
            return new Purchase.PurchasesResult(new ArrayList<>(storePurchases));
        }
    }

    /** startConnection: the store's billing service answers OK on the main thread. */
    public void c(final PurchaseUpdateListener2 listener) {
        if (a()) {
            listener.onBillingResult(BillingResult.of(0, ""));
            return;
        }
        // A client that is connecting or closed simply connects again here, whereas the library
        // answers those states with a developer error.
        a = 1;
        // No service is bound and onBillingServiceDisconnected is never called, unlike the
        // library, which binds the Play Store billing service and reports a lost connection.
        c.post(new Runnable() {
            @Override
            public void run() {
                a = 2;
                // Every feature flag turns true at once; the library sets each one from the
                // service's isBillingSupported answers.
                h = j = k = m = n = o = true;
                connectedClient = b_2.this;
                listener.onBillingResult(BillingResult.of(0, ""));
            }
        });
    }

    /** The handler time-outs are posted on: the calling thread's, else the main thread's. */
    public Handler d() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /**
     * executeAsync: runs the callable on the client's worker thread; if it has not finished after
     * 95 % of the time-out it is cancelled and onTimeout runs on the handler. Null when nothing
     * could be scheduled.
     */
    public Future e(Callable callable, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        final Future future;
        try {
            if (executor == null) {
                // A single daemon thread, so tasks run one after another; the library uses a pool
                // sized to the processor cores.
                executor = Executors.newSingleThreadExecutor(r -> {
                    Thread t = new Thread(r, "billing-stand-in");
                    t.setDaemon(true);
                    return t;
                });
            }
            future = executor.submit(callable);
        } catch (Exception ex) {
            Log.w(TAG, "Async task throws exception " + ex);
            return null;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    Log.w(TAG, "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, (long) (timeoutMillis * 0.95d));
        return future;
    }

    // ---- the store (stand-in internals, used by the billing.* callables and ProxyBillingActivity)

    /** The store's answer to a SKU details query: the known products of that type and ids. */
    public static ArrayList<SkuDetails> storeQuery(String skuType, List<String> skuIds) {
        ArrayList<SkuDetails> found = new ArrayList<>();
        synchronized (storeProducts) {
            for (SkuDetails details : storeProducts) {
                if (details.a().equals(skuType) && skuIds.contains(details.b.optString("productId"))) {
                    found.add(details);
                }
            }
        }
        return found;
    }

    /**
     * The store's answer to a buy-intent request: for a known product a buy intent (the store's
     * purchase screen, which answers "canceled"); otherwise response 4 (ITEM_UNAVAILABLE).
     */
    public static Bundle storeBuyIntent(b_2 client, SkuDetails details) {
        Bundle bundle = new Bundle();
        if (storeQuery(details.a(), Collections.singletonList(details.b.optString("productId"))).isEmpty()) {
            bundle.putInt("RESPONSE_CODE", 4);
            bundle.putString("DEBUG_MESSAGE", "Item is not available for purchase.");
            return bundle;
        }
        Intent screen = new Intent(client.e, ProxyBillingActivity.class)
                .putExtra(ProxyBillingActivity.STORE_SCREEN, true);
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(client.e, 0, screen,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return bundle;
    }

    /** The store's answer to an acknowledge: 0 for a purchase it holds, else 8 (ITEM_NOT_OWNED). */
    public static BillingResult storeAcknowledge(String purchaseToken) {
        synchronized (storePurchases) {
            for (Purchase purchase : storePurchases) {
                if (purchaseToken.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")))) {
                    try {
                        purchase.c.put("acknowledged", true);
                    } catch (org.json.JSONException ignored) {
                        // a JSONObject always takes a boolean
                    }
                    return BillingResult.of(0, "");
                }
            }
        }
        return BillingResult.of(8, "Item not owned.");
    }

    /** Delivers a purchase result (from ProxyBillingActivity) to the connected client's listener. */
    public static void deliverPurchasesUpdated(final BillingResult result, final ArrayList<Purchase> purchases) {
        final b_2 client = connectedClient;
        if (client == null || client.purchasesUpdatedListener == null) {
            Log.w(TAG, "No connected billing client for the purchase result.");
            return;
        }
        client.c.post(new Runnable() {
            @Override
            public void run() {
                client.purchasesUpdatedListener.onPurchasesUpdated(result, purchases);
            }
        });
    }

    // ---- test-only hooks: nothing in src/main calls these

    /** Test hook: the store sells this product (SKU details JSON with productId and type). */
    public static void addStoreProductForTest(String skuDetailsJson) throws org.json.JSONException {
        synchronized (storeProducts) {
            storeProducts.add(new SkuDetails(skuDetailsJson));
        }
    }

    /** Test hook: the store holds this purchase (purchase JSON as the store would send it). */
    public static void addStorePurchaseForTest(String purchaseJson, String signature) throws org.json.JSONException {
        synchronized (storePurchases) {
            storePurchases.add(new Purchase(purchaseJson, signature));
        }
    }

    /** Test hook: back to the store that answers unpaid (no product, no purchase, no client). */
    public static void resetStoreForTest() {
        synchronized (storeProducts) {
            storeProducts.clear();
        }
        synchronized (storePurchases) {
            storePurchases.clear();
        }
        connectedClient = null;
    }
}

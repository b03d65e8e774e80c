/*
 * Runs the app's main screen: it wires the feature cards, shows a banner and a native ad unless
 * the stored ads-removed flag is set, and sells one in-app item that sets that flag. onCreate
 * builds the preference store, the billing client and the click handlers, and tapping the purchase
 * row calls purchase. purchase calls launchBillingFlow either at once or from a fresh client's
 * connection callback. launchBillingFlow queries details for one SKU, builds a buy-intent request
 * and starts ProxyBillingActivity. Results come back through onPurchasesUpdated to
 * handlePurchases, which checks each purchase with PurchaseVerifier and acknowledges it through
 * purchaseListener. Back presses show the loaded native ad in a bottom sheet before finishing, and
 * onResume requests storage permission on older API levels and resets the shared folder paths in
 * StatusFileUtils.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import billing.AcknowledgeCallable;
import billing.AcknowledgeTimeoutRunnable;
import billing.BillingFlowParams;
import billing.BillingResult;
import billing.BillingResults;
import billing.BuyIntentCallable;
import billing.ConsumeParams;
import billing.FolderScanTask;
import billing.InAppBuyCallable;
import billing.PurchaseUpdateListener;
import billing.PurchaseUpdateListener2;
import billing.PurchasesUpdatedListener;
import billing.QuerySkuCallable;
import billing.ResultRunnable;
import billing.Sku;
import billing.SkuDetailsErrorRunnable;
import billingutil.BillingLogger;

import app.listeners.BillingUpdateListener;
import app.listeners.ExitAppClickListener;
import app.listeners.OpenSettingsClickListener;
import app.listeners.OpenWappDirectChatListener;
import app.listeners.ThemesAdListener;
import app.listeners.ThemesDialogDismissListener;
import app.listeners.MoreMenuClickListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreServices.ReceivedNotificationsService;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.appcompat.app.AppCompatActivity;

import app.lorbelix.ShareClickListener;
import handlers.ThemeCardClickListener;
import app.lorbelix.ThemeClickListener;

import permissioncheck.PermissionHelper;
import permissionrequest.PermissionRequester;

import security.PurchaseVerifier;

import app.media2.AppPrefs;
import app.media2.StatusFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PurchasesUpdatedListener, so the activity itself can be handed to the billing client
 * and receive purchase results in onPurchasesUpdated.
 */
public class ThemesMainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Permission pair passed to the runtime request in onResume; it holds the same two entries as
     * storagePermissions, which is the copy onResume checks one by one.
     */
    public static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Card and shortcut rows of the main layout; onCreate binds each one to its own click handler.
     */
    public RelativeLayout wappCardLayout, bsCardLayout, gbCardLayout, wappDirectChatLayout, whatsappWebLayout, instaStoriesLayout;
    public RelativeLayout settingsLayout, inAppPurchaseLayout, toolbarTopLayout;
    public String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Adaptive banner created in onCreate only when ads are not removed and the network is
     * available; otherwise it stays null.
     */
    public AdView bannerAdView;
    /**
     * Preference store holding the ads-removed and notification flags. It is created first in
     * onCreate because the icon setup, the ad decision and purchase handling all read or write it.
     */
    public AppPrefs premiumStore;
    /**
     * The native ad currently held; loadNativeAd destroys the previous one before replacing it, so
     * only one loaded ad is kept at a time.
     */
    public NativeAd nativeAd;
    public View bottomSheetView;
    /**
     * Billing client built in onCreate and rebuilt by purchase. launchBillingFlow, handlePurchases
     * and onPurchasesUpdated all read this field, so a rebuild is seen by every later call.
     */
    public com.android.billingclient.api.b_2 billingClient;

    /**
     * Set by the first back press that shows the exit sheet; a back press while it is true
     * finishes the task and clears it.
     */
    public boolean exitPending = false;
    public FrameLayout adViewContainer;
    public View adShimmerView;
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetBehavior bottomSheetBehavior;
    public ImageView removeAdImage;
    public ImageView kingImage;
    /**
     * View filled by the last successful native ad load; onBackPressed treats null as no ad to
     * show and exits at once.
     */
    public NativeAdView nativeAdView;

    /**
     * Walks the delivered purchases in order and, for each, either starts an acknowledgement,
     * unlocks ad removal, or reports a pending state by toast. An invalid purchase shows an error
     * and returns, so later purchases in the same list are never looked at. Acknowledgement is
     * asynchronous: this method only starts it, and the unlock for a freshly acknowledged purchase
     * happens later in purchaseListener.
     */
    public void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            boolean purchased;
            // Check purchase state (PURCHASED or PENDING)
            purchased = 1 == (purchase.c
                    .optInt("purchaseState", 1) == 4 ? 2 : 1);

            if (purchased) {
                // Grant user entitlement monetary, digital content or anything else

                boolean validPurchase;
                // Verify valid purchase
                try {
                    // The check uses the base key string resource together with the purchase's a
                    // and b fields. An IOException from it counts as a failed check instead of
                    // propagating.
                    validPurchase = PurchaseVerifier.verifyPurchase(getResources().getString(R.string.app_purchase_base_key), purchase.a, purchase.b);
                } catch (IOException e) {
                    // Consider invalid purchase for now
                    validPurchase = false;
                }
                if (validPurchase) {
                    // If purchase is not acknowledged
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        JSONObject jo = purchase.c;
                        // Reads the token key first and falls back to purchaseToken when token is
                        // absent.
                        String token = jo.optString("token", jo.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        // The acknowledge request carries only the token. The checks below run in
                        // order; the first one that fails sets acknowledgeResult, which is then
                        // reported synchronously.
                        ConsumeParams params = new ConsumeParams();
                        params.token = token;
                        // Acknowledge the purchase; failures that end the request here are reported to the listener directly
                        BillingResult acknowledgeResult = null;
                        // If billingClient.a() returns false, nothing is sent and the listener
                        // gets CLIENT_NOT_READY.
                        if (!billingClient.a()) {
                            acknowledgeResult = BillingResults.CLIENT_NOT_READY;
                        } else if (TextUtils.isEmpty(params.token)) {
                            BillingLogger.logWarning("BillingClient", "Please provide a valid purchase token.");
                            acknowledgeResult = BillingResults.INVALID_PURCHASE_TOKEN;
                        } else if (!billingClient.k) {
                            acknowledgeResult = BillingResults.ACKNOWLEDGE_NOT_SUPPORTED;
                        } else if (billingClient.e(new AcknowledgeCallable(billingClient, params, purchaseListener), 30000L,
                                new AcknowledgeTimeoutRunnable(0, purchaseListener), billingClient.d()) == null) {
                            // A null return from e means the AcknowledgeCallable was not
                            // scheduled. The result then depends on billingClient.a: 0 or 3 give
                            // CLIENT_NOT_READY, and any other value gives REQUEST_FAILED. When
                            // scheduling succeeds, acknowledgeResult stays null. purchaseListener
                            // is given both to the callable and to the timeout runnable armed for
                            // 30000 ms (30 s).
                            acknowledgeResult = billingClient.a != 0 && billingClient.a != 3
                                    ? BillingResults.REQUEST_FAILED : BillingResults.CLIENT_NOT_READY;
                        }
                        // Only the early failures above are delivered here, on the calling thread.
                        if (acknowledgeResult != null) {
                            purchaseListener.onAcknowledged(acknowledgeResult);
                        }
                    } else if (!premiumStore.isAdsRemoved()) {
                        premiumStore.setAdsRemoved(true);
                        Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                        removeAdImage.setVisibility(View.GONE);
                        kingImage.setVisibility(View.VISIBLE);
                        // recreate reruns onCreate, which now sees the flag set and skips creating
                        // the banner and native ads.
                        recreate();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {

                // Uses the same mapping as above: raw state 4 maps to 2 and is treated as pending.
                boolean isPending = (purchase.c.optInt("purchaseState",
                        1) == 4 ? 2 : 1) == 2;

                if (isPending) {
                    Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
                } else {
                    boolean purchaseStateUnspecified = (purchase.c.optInt("purchaseState",
                            1) == 4 ? 2 : 1) == 0;

                    if (purchaseStateUnspecified) {

                        premiumStore.setAdsRemoved(false);
                        Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }

    /**
     * Receives acknowledge outcomes. Early failures come synchronously from handlePurchases, and
     * the others come through the callable and timeout runnable scheduled there. Only response
     * code 0 has an effect: it sets the ads-removed flag and recreates the activity, so onCreate
     * rebuilds the screen without ads. The listener is initialized with the instance, so it exists
     * before onCreate runs.
     */
    public PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener() {
        @Override
        public void onAcknowledged(BillingResult billingResult) {
            if (billingResult.responseCode == 0) {
                // Handle the success of the acknowledge operation.
                premiumStore.setAdsRemoved(true);
                Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();

                recreate();

            }
        }
    };

    /**
     * Buys the single fixed in-app item in two asynchronous steps: a details query for that SKU,
     * then, inside the query callback, a buy-intent request whose PendingIntent is handed to
     * ProxyBillingActivity. Failures at either step are reported back rather than thrown, except
     * for the argument checks on the SKU list. The purchase result itself does not come back here;
     * it arrives through onPurchasesUpdated.
     */
    public void launchBillingFlow() {
        final String skuId = "tstatus.adremov_002";

        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        // One-element copy of the list; the query below iterates requestedSkus.
        ArrayList<String> requestedSkus = new ArrayList<>(skuList);

        com.android.billingclient.api.b_2 client = billingClient;

        // Callback for the details query. It runs from the scheduled QuerySkuCallable, from
        // SkuDetailsErrorRunnable after the 30 s timeout, or directly at the end of this method
        // with a null list when the query could not be scheduled.
        FolderScanTask skuDetailsListener = new FolderScanTask() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult,
                                             ArrayList skuDetailsList) {
                boolean skuDetailsSuccess = billingResult.responseCode == 0;


                if (skuDetailsSuccess) {
                    // A success code with a null or empty list is reported as item not found
                    // rather than as an error.
                    boolean skuDetailsValid = skuDetailsList != null && skuDetailsList
                            .size() > 0;

                    if (skuDetailsValid) {
                        // Only the first returned entry is used, even if more entries are
                        // returned.
                        SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
                        ArrayList<SkuDetails> selectedSkus = new ArrayList<>();
                        selectedSkus.add(skuDetails);
                        // With exactly one non-null entry added above, these empty and null checks
                        // cannot fail. The same-type and same-package checks below run only when
                        // the list holds more than one entry.
                        if (selectedSkus.isEmpty()) {
                            throw new IllegalArgumentException("SkuDetails must be provided.");
                        }
                        for (int i = 0; i < selectedSkus.size(); i++) {
                            if (selectedSkus.get(i) == null) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }
                        // All SKUs in one flow must share a type and a package name. A pair in
                        // which either entry has type play_pass_subs is exempt from both
                        // comparisons: for example, inapp plus subs throws, while inapp plus
                        // play_pass_subs passes.
                        if (selectedSkus.size() > 1) {
                            SkuDetails first = selectedSkus.get(0);
                            String firstType = first.a();
                            for (SkuDetails other : selectedSkus) {
                                if (!firstType.equals("play_pass_subs") && !other.a().equals("play_pass_subs")
                                        && !firstType.equals(other.a())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String firstPackage = first.b.optString("packageName");
                            for (SkuDetails other : selectedSkus) {
                                if (!firstType.equals("play_pass_subs") && !other.a().equals("play_pass_subs")
                                        && !firstPackage.equals(other.b.optString("packageName"))) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }

                        // Of these parameters only hasPackageName can be true here: the account
                        // and profile ids and the old token are null, proration is 0, and the VR
                        // flag is false.
                        BillingFlowParams flowParams = new BillingFlowParams();
                        flowParams.hasPackageName = !selectedSkus.get(0).b.optString("packageName").isEmpty();
                        flowParams.accountId = null;
                        flowParams.obfuscatedProfileId = null;
                        flowParams.oldSkuPurchaseToken = null;
                        flowParams.prorationMode = 0;
                        flowParams.skuDetailsList = selectedSkus;
                        flowParams.vrPurchaseFlow = false;

                        ThemesMainActivity activity = ThemesMainActivity.this;
                        com.android.billingclient.api.b_2 flowClient = activity.billingClient;

                        // Results that end the purchase flow early are posted back to the purchases listener
                        BillingResult failure;
                        // Labeled block: each check that fails assigns failure and breaks out to
                        // the post below. The success path starts the billing activity and returns
                        // at the end of the block, so failure is always set whenever the block is
                        // left by break.
                        launch:
                        {
                            // Same precondition as the query: if flowClient.a() returns false, the
                            // flow ends with CLIENT_NOT_READY.
                            if (!flowClient.a()) {
                                failure = BillingResults.CLIENT_NOT_READY;
                                break launch;
                            }
                            // Works on a copy of the parameter list. The first entry decides the
                            // item type and is the one passed to the buy-intent callables.
                            ArrayList<SkuDetails> flowSkus = new ArrayList<>();
                            flowSkus.addAll(flowParams.skuDetailsList);
                            SkuDetails firstDetails = flowSkus.get(0);
                            String skuType = firstDetails.a();
                            // A subs item needs flowClient.h to be true. The item is queried as
                            // inapp, so this branch matters only if the returned type is subs.
                            if (skuType.equals("subs") && !flowClient.h) {
                                BillingLogger.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                                failure = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                                break launch;
                            }
                            // Example: a SKU whose details JSON has a non-empty packageName makes
                            // hasPackageName true, so hasExtraParams is true and the flow then
                            // needs flowClient.j. Without packageName, all five terms are false
                            // here and the check passes.
                            boolean hasExtraParams = flowParams.vrPurchaseFlow || flowParams.accountId != null
                                    || flowParams.obfuscatedProfileId != null || flowParams.prorationMode != 0
                                    || flowParams.hasPackageName;
                            if (hasExtraParams && !flowClient.j) {
                                BillingLogger.logWarning("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                failure = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                                break launch;
                            }
                            // More than one SKU additionally needs flowClient.o.
                            if (flowSkus.size() > 1 && !flowClient.o) {
                                BillingLogger.logWarning("BillingClient",
                                        "Current client doesn't support multi-item purchases.");
                                failure = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                                break launch;
                            }
                            // Joins the SKUs' string forms with commas for the log lines; two
                            // entries give "A, B", and a single entry gives just its own text.
                            String skuListText = "";
                            for (int i = 0; i < flowSkus.size(); i++) {
                                skuListText = skuListText + String.valueOf(flowSkus.get(i));
                                if (i < flowSkus.size() - 1) {
                                    skuListText = skuListText.concat(", ");
                                }
                            }
                            BillingLogger.logVerbose("BillingClient",
                                    "Constructing buy intent for " + skuListText + ", item type: " + skuType);

                            Activity hostActivity = activity;
                            Handler handler;
                            Callable callable;
                            // There are two request shapes. When flowClient.j is true, a Bundle of
                            // extra parameters is built and BuyIntentCallable is used with an API
                            // version chosen below. Otherwise InAppBuyCallable gets only the first
                            // item and its type.
                            if (flowClient.j) {
                                boolean iabV9Supported = flowClient.k;
                                boolean pendingPurchasesEnabled = flowClient.p;
                                String libraryVersion = flowClient.b;
                                Bundle bundle = new Bundle();
                                // The library version string from flowClient.b is always sent;
                                // each optional key below is added only when its value is set.
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                if (flowParams.prorationMode != 0) {
                                    bundle.putInt("prorationMode", flowParams.prorationMode);
                                }
                                if (!TextUtils.isEmpty(flowParams.accountId)) {
                                    bundle.putString("accountId", flowParams.accountId);
                                }
                                if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId);
                                }
                                if (flowParams.vrPurchaseFlow) {
                                    bundle.putBoolean("vr", true);
                                }
                                // TextUtils.isEmpty(null) returns true, so this block and the
                                // other checks on a literal null below never add their keys.
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(flowParams.oldSkuPurchaseToken)) {
                                    bundle.putString("oldSkuPurchaseToken", flowParams.oldSkuPurchaseToken);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // enablePendingPurchases is sent only when flowClient.k and
                                // flowClient.p are both true.
                                if (iabV9Supported && pendingPurchasesEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                // Per-SKU lists for the request. The offer token, offer id, offer
                                // type and docid lists get one entry per SKU, an empty string or 0
                                // when the value is missing, so their indexes line up with
                                // flowSkus. skuDetailsTokens gets only non-empty tokens.
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocids = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasSerializedDocid = false;
                                for (int i = 0; i < flowSkus.size(); i++) {
                                    SkuDetails details = flowSkus.get(i);
                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                    }
                                    String offerIdToken = "";
                                    try {
                                        // The offer id token is read from the JSON text held in
                                        // details.a; text that fails to parse leaves the token
                                        // empty instead of failing the flow.
                                        offerIdToken = new JSONObject(details.a).optString("offer_id_token");
                                    } catch (JSONException e) {
                                        // keep the empty token
                                    }
                                    String offerId = details.b.optString("offer_id");
                                    int offerType = details.b.optInt("offer_type");
                                    String serializedDocid = details.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                    hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                    serializedDocids.add(serializedDocid);
                                }
                                // Each list is attached only if at least one SKU supplied a
                                // non-empty value, or a non-zero type, as tracked by the has flags
                                // in the loop.
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                // Offer id tokens need flowClient.m; if any SKU has one while that
                                // is false, the whole flow ends with OFFER_ID_TOKEN_NOT_SUPPORTED.
                                if (hasOfferIdToken) {
                                    if (!flowClient.m) {
                                        failure = BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED;
                                        break launch;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocid) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                }
                                // Records whether the first SKU names a package, because the API
                                // version choice below depends on it.
                                boolean hasSkuPackageName;
                                if (!TextUtils.isEmpty(firstDetails.b.optString("packageName"))) {
                                    bundle.putString("skuPackageName", firstDetails.b.optString("packageName"));
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // In a multi-item flow the first SKU travels separately in the
                                // callable, and only the others go here as product ids with
                                // matching types; for three SKUs, both lists get entries 1 and 2.
                                if (flowSkus.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(flowSkus.size() - 1);
                                    for (int i = 1; i < flowSkus.size(); i++) {
                                        additionalSkus.add(flowSkus.get(i).b.optString("productId"));
                                        additionalSkuTypes.add(flowSkus.get(i).a());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                // If the launching intent carries a PROXY_PACKAGE extra, its name
                                // and installed version name are forwarded. A package that is not
                                // installed is sent with the version text "package not found".
                                if (!TextUtils.isEmpty(hostActivity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = hostActivity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                flowClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // The version passed to BuyIntentCallable is 15 when flowClient.n
                                // is true and the first SKU has a package name, else 9 when
                                // flowClient.k is true, else 7 for a VR flow and 6 otherwise. The
                                // VR flag is false here, so that last case yields 6.
                                int apiVersion;
                                if (flowClient.n && hasSkuPackageName) {
                                    apiVersion = 15;
                                } else if (flowClient.k) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = flowParams.vrPurchaseFlow ? 7 : 6;
                                }
                                callable = new BuyIntentCallable(flowClient, apiVersion, firstDetails, skuType, flowParams, bundle);
                                handler = flowClient.c;
                            } else {
                                callable = new InAppBuyCallable(flowClient, firstDetails, skuType);
                                handler = flowClient.c;
                            }
                            // The callable is scheduled with a 5000 ms timeout and no timeout
                            // runnable, and get then blocks for up to 5000 ms (5 s), throwing
                            // TimeoutException on expiry. A null future makes the get call throw,
                            // which the generic catch below reports as CLIENT_NOT_READY.
                            Future future = flowClient.e(callable, 5000L, null, handler);
                            try {
                                Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                // The response code and debug message are read from the returned
                                // Bundle; any code other than 0 becomes a BillingResult carrying
                                // both and ends the flow.
                                int responseCode = BillingLogger.getResponseCode("BillingClient", buyBundle);
                                String debugMessage = BillingLogger.getDebugMessage("BillingClient", buyBundle);
                                if (responseCode != 0) {
                                    BillingLogger.logWarning("BillingClient",
                                            "Unable to buy item, Error response code: " + responseCode);
                                    BillingResult errorResult = new BillingResult();
                                    errorResult.responseCode = responseCode;
                                    errorResult.debugMessage = debugMessage;
                                    failure = errorResult;
                                    break launch;
                                }
                                // On success, the BUY_INTENT PendingIntent from the Bundle is
                                // passed to ProxyBillingActivity, started from this activity; the
                                // purchase outcome then arrives through onPurchasesUpdated.
                                Intent intent = new Intent(hostActivity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                hostActivity.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                BillingLogger.logWarning("BillingClient",
                                        "Time out while launching billing flow: ; for sku: " + skuListText
                                                + "; try to reconnect");
                                failure = BillingResults.LAUNCH_TIMEOUT;
                                break launch;
                            } catch (Exception e) {
                                BillingLogger.logWarning("BillingClient",
                                        "Exception while launching billing flow: ; for sku: " + skuListText
                                                + "; try to reconnect");
                                failure = BillingResults.CLIENT_NOT_READY;
                                break launch;
                            }
                            // Reached only after the billing activity was started, so no result is
                            // posted in that case.
                            return;
                        }
                        // Thread.interrupted also clears the thread's interrupt flag; when that
                        // flag was set, the failure is dropped instead of posted.
                        if (Thread.interrupted()) {
                            return;
                        }
                        // The failure is posted to the handler in flowClient.c as a
                        // ResultRunnable, so it is delivered later rather than inside this
                        // callback.
                        flowClient.c.post(new ResultRunnable(0, flowClient, failure));

                    } else {
                        Toast.makeText(getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any query result with a code other than 0 ends here, with its debug message
                    // shown.
                    Toast.makeText(getApplicationContext(), " Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show();

                }
            }
        };

        // The query is scheduled only after these checks pass. When a check ends the request here,
        // queryResult goes straight to the same callback below with a null list.
        BillingResult queryResult;
        if (!client.a()) {
            queryResult = BillingResults.CLIENT_NOT_READY;
        } else if (TextUtils.isEmpty("inapp")) {
            BillingLogger.logWarning("BillingClient", "Please fix the input params. SKU type can't be empty.");
            queryResult = BillingResults.EMPTY_SKU_TYPE;
        } else {
            ArrayList<Sku> skus = new ArrayList<>();
            // Each requested id must be non-empty, or the method throws before anything is sent.
            for (String sku : requestedSkus) {
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skus.add(new Sku(sku));
            }
            // A non-null return means the QuerySkuCallable was scheduled with a 30000 ms (30 s)
            // timeout and the result will reach skuDetailsListener later, so the method returns.
            if (client.e(new QuerySkuCallable(client, "inapp", skus, skuDetailsListener), 30000L,
                    new SkuDetailsErrorRunnable(0, skuDetailsListener), client.d()) != null) {
                return;
            }
            // Scheduling failed: client.a values 0 and 3 give CLIENT_NOT_READY and any other value
            // gives REQUEST_FAILED, the same rule handlePurchases uses.
            queryResult = client.a != 0 && client.a != 3 ? BillingResults.REQUEST_FAILED : BillingResults.CLIENT_NOT_READY;
        }
        skuDetailsListener.onSkuDetailsResponse(queryResult, null);
    }

    /**
     * Entry point for purchase results. Response code 0 with a list hands the list to
     * handlePurchases. Code 0 with a null list falls through to the generic error toast, because
     * the first test needs both conditions.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, ArrayList purchases) {
        if (billingResult.responseCode == 0 && purchases != null) {
            handlePurchases(purchases);
            return;
        } else if (billingResult.responseCode == 7) {
            // Re-read the purchases already known to the billing client
            List<Purchase> purchaseList = billingClient.b().a;
            // For code 7 the purchases come from billingClient.b().a instead of the callback's
            // list; a null list there is skipped without any message.
            if (purchaseList != null) {
                handlePurchases(purchaseList);
            }
        } else if (billingResult.responseCode == 1) {
            // Code 1 only shows a cancel toast; no stored purchase state changes.
            Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();

        } else {
            // Handle any other error messages
            Toast.makeText(getApplicationContext(), "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Two-step exit. With no native ad view, or with one but no network, the task finishes right
     * away. With an ad view and a network, the first press sets exitPending and shows the ad in a
     * bottom sheet, and a later press while exitPending is still true finishes the task.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            // The user has already initiated the exit process, so let it happen
            finishAffinity();
            exitPending = false;    // Reset the flag for future use
        } else {
            if (nativeAdView == null) {
                // No ad to show, exit right away
            } else {
                exitPending = true;    // Set the flag to indicate the exit process has started

                // Show the ad in a bottom sheet before exiting
                if (StatusFileUtils.isNetworkAvailable(this)) {
                    // If the layout's own bottom sheet is expanded, it is collapsed before the
                    // exit dialog opens.
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        Log.d("TAG", "showBottomSheetDialog: collasped");
                    }
                    // A fresh sheet layout is inflated on every exit attempt, so no views from an
                    // earlier dialog are reused.
                    View bottomSheetView = getLayoutInflater().inflate(R.layout.layout_bottom_sheet, null);

                    FrameLayout adContainer = bottomSheetView.findViewById(R.id.ad_frame);

                    if (nativeAdView != null) {

                        // A view may have only one parent. If nativeAdView is still attached to an
                        // earlier container it is detached here, and only an unattached view is
                        // added to this sheet's ad_frame.
                        if (nativeAdView.getParent() != null) {
                            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                        } else {
                            adContainer.addView(nativeAdView);
                        }
                    } else {
                        loadNativeAd();
                    }

                    // The exit text in the sheet gets an ExitAppClickListener built with this
                    // activity.
                    bottomSheetView.findViewById(R.id.txt_exit).setOnClickListener(new ExitAppClickListener(this));

                    // Initialize the bottom sheet dialog
                    bottomSheetDialog = new BottomSheetDialog(this);
                    bottomSheetDialog.setContentView(bottomSheetView);
                    // The translucent status flag is added to the dialog's window before show is
                    // called.
                    bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    // Show the bottom sheet dialog
                    bottomSheetDialog.show();

                    // Set the dismiss listener for the bottom sheet dialog
                    bottomSheetDialog.setOnDismissListener(new ThemesDialogDismissListener(this));
                    // Returning keeps the activity open while the sheet shows; exitPending stays
                    // true for the next back press.
                    return;
                }
            }
            // Reached when there is no ad view or no network; finishAffinity closes this activity
            // and every activity below it in the same task.
            finishAffinity();
        }
    }

    /**
     * Requests one native ad with the native unit id from resources. When it loads, the previous
     * NativeAd is destroyed, a new view is inflated and filled, and both fields are replaced.
     * nativeAdView becomes non-null only after such a load, which is what onBackPressed checks.
     * Load events go to AdEventListener.
     */
    public void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admobNative));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(final NativeAd ad) {
                // Set ad content on your own layout
                if (ThemesMainActivity.this.nativeAd != null) {

                    // The replaced ad is destroyed before the field is overwritten, since
                    // afterwards it can no longer be reached.
                    ThemesMainActivity.this.nativeAd.destroy();
                }
                ThemesMainActivity.this.nativeAd = ad;
                nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ad_admob, null);

                // The asset views are bound first, so setNativeAd registers the ad with a view
                // whose assets are already set.
                populateNativeAdView(ad, nativeAdView);
                nativeAdView.setNativeAd(ad);
            }

        });

        AdListener adListener = new ThemesMainActivity.AdEventListener();

        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the layout's child views as the ad's asset views, then fills each asset; the headline
     * is always set. A missing body, advertiser, media or icon makes its view INVISIBLE, which
     * keeps its space in the layout, while a present one is filled and made VISIBLE. The layout
     * must provide TextViews for the headline, body and advertiser, an ImageView for the icon and
     * a Button for the call to action, or the casts throw.
     */
    private void populateNativeAdView(NativeAd ad, NativeAdView nativeAdView) {
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline_txt));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.advatisor_ad_txt));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body_txt));
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.media_view_ad));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.btn_ad_call_toaction));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.nat_Ad_icon));

        ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());

        if (ad.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        if (ad.getMediaContent() == null) {
            nativeAdView.getMediaView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getMediaView().setMediaContent(ad.getMediaContent());
            nativeAdView.getMediaView().setVisibility(View.VISIBLE);
        }

        if (ad.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }


        // A missing call to action hides the button.
        if (ad.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }


    }

    /**
     * Starts ReceivedNotificationsService unless a running service with that class name is found.
     * Before starting it, the method sets the notification flag in preferences to true. From API
     * 26 (O) it uses startForegroundService and below that startService; a failure in either start
     * is caught and only printed.
     */
    protected void invokeNotificationService() {

        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean isServiceRunning = false;
        // Running services are matched by fully qualified class name, and the loop stops at the
        // first match. Since API 26, getRunningServices reports only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ReceivedNotificationsService.class.getName().equals(service.service.getClassName())) {
                isServiceRunning = true;

                break;
            }
        }
        if (!isServiceRunning) {
            try {
                premiumStore.setNotificationEnabled(true);
                Log.d("TAG", "startNotificationService:  NOT RUNNING");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        Intent serviceIntent = new Intent(this, ReceivedNotificationsService.class);
                        startForegroundService(serviceIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Intent serviceIntent = new Intent(this, ReceivedNotificationsService.class);
                        startService(serviceIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Ad listener whose two callbacks only call the base AdListener. Being a static nested class,
     * it holds no reference to the activity.
     */
    public static final class AdEventListener extends AdListener {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
        }
    }

    /**
     * Builds the screen in a fixed order. The preference store comes first, because the icon
     * choice, the ad decision and the notification check all read it; then the billing client;
     * then the views and click handlers. Ads follow only when ad removal is off and the network is
     * up, and the notification service starts last if its flag is set. recreate from the purchase
     * paths reruns this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_main);
        premiumStore = new AppPrefs(ThemesMainActivity.this);
        inAppPurchaseLayout = findViewById(R.id.relInAppPurchase);
        removeAdImage = findViewById(R.id.imgRemoveAd);
        kingImage = findViewById(R.id.imgKing);
        adViewContainer = findViewById(R.id.adView);
        adShimmerView = findViewById(R.id.ad_shrimmer);


        // Constructed the same way as in purchase, with this activity in both remaining arguments,
        // then passed a BillingUpdateListener built with this activity.
        billingClient = new com.android.billingclient.api.b_2(true, this, this);
        billingClient.c(new BillingUpdateListener(this));

        bottomSheetView = findViewById(R.id.bottom_sheet);
        // BottomSheetBehavior.from needs bottom_sheet to be a direct child of a CoordinatorLayout;
        // otherwise it throws.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        toolbarTopLayout = findViewById(R.id.relAppToolbarTop);
        wappCardLayout = findViewById(R.id.relWappCard);
        bsCardLayout = findViewById(R.id.relBSCard);
        settingsLayout = findViewById(R.id.relSettings);
        gbCardLayout = findViewById(R.id.relGBCard);
        wappDirectChatLayout = findViewById(R.id.relWappDirectChat);
        whatsappWebLayout = findViewById(R.id.relWhatsappWeb);
        instaStoriesLayout = findViewById(R.id.relInstaStories);
        // kingImage replaces removeAdImage once ad removal is stored; handlePurchases makes the
        // same swap when it unlocks.
        if (premiumStore.isAdsRemoved()) {
            removeAdImage.setVisibility(View.GONE);
            kingImage.setVisibility(View.VISIBLE);
        } else {
            kingImage.setVisibility(View.GONE);
            removeAdImage.setVisibility(View.VISIBLE);
        }


        wappCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), WappActivity.class));
            }
        });

        settingsLayout.setOnClickListener(new OpenSettingsClickListener(this));

        bsCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BSActivity.class));
            }
        });

        gbCardLayout.setOnClickListener(new ThemeCardClickListener(1, this));

        wappDirectChatLayout.setOnClickListener(new OpenWappDirectChatListener(this));
        whatsappWebLayout.setOnClickListener(new ThemeClickListener(1, this));
        instaStoriesLayout.setOnClickListener(new ShareClickListener(1, this));
        // Tapping the purchase row runs purchase, which reconnects the billing client if needed
        // before calling launchBillingFlow.
        inAppPurchaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchase(v);
            }
        });

        // Ads are set up only when ad removal is off and the network is available; otherwise the
        // banner container and its shimmer placeholder are hidden.
        if (!premiumStore.isAdsRemoved()) {
            if (StatusFileUtils.isNetworkAvailable(this)) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout bannerLayout = null;
                if (null != inflater) {
                    bannerLayout = (RelativeLayout) inflater.inflate(R.layout.banner_shrimmer_layout, null);
                }
                ShimmerFrameLayout bannerShimmer = bannerLayout.findViewById(R.id.banner_shimmer_layouts);
                bannerShimmer.startShimmer();
                // The in-layout shimmer placeholder is made visible while the banner request is
                // prepared.
                if (adShimmerView.getVisibility() == View.GONE) {
                    adShimmerView.setVisibility(View.VISIBLE);
                }
                bannerAdView = new AdView(this);
                bannerAdView.setAdUnitId(getResources().getString(R.string.admobBanner));
                // Earlier children are removed so the container holds only this banner.
                adViewContainer.removeAllViews();
                adViewContainer.addView(bannerAdView);

                AdRequest adRequest = new AdRequest.Builder().build();
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                // Adaptive banners take their width in dp: the pixel width divided by the density,
                // truncated. For example, 1080 px at density 2.75 gives 392.
                float density = outMetrics.density;

                float adWidthPixels = outMetrics.widthPixels;

                int adWidth = (int) (adWidthPixels / density);

                // The adaptive size for the current orientation is set before loadAd, since an
                // AdView needs its size before a request is made.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                bannerAdView.setAdSize(adSize);
                bannerAdView.loadAd(adRequest);

                bannerAdView.setAdListener(new ThemesAdListener(this));
                // The native ad for the exit sheet loads alongside the banner, so with ads removed
                // or no network nativeAdView stays null and back exits at once.
                loadNativeAd();
            } else {
                if (adViewContainer.getVisibility() == View.VISIBLE) {
                    adViewContainer.setVisibility(View.GONE);
                }
                if (adShimmerView.getVisibility() == View.VISIBLE) {
                    adShimmerView.setVisibility(View.GONE);
                }
            }
        } else {
            if (adViewContainer.getVisibility() == View.VISIBLE) {
                adViewContainer.setVisibility(View.GONE);
            }
            if (adShimmerView.getVisibility() == View.VISIBLE) {
                adShimmerView.setVisibility(View.GONE);
            }
        }


        if (toolbarTopLayout != null) toolbarTopLayout.setOnClickListener(new MoreMenuClickListener(this));
        // The notification service is started only if its preference flag is already on.
        if(premiumStore.isNotificationEnabled()){
            invokeNotificationService();
        }



    }


    /**
     * Runs on each resume: requests storage permission on API 29 and lower when either of the pair
     * is missing, resets the shared folder paths, and hides the ad views if the network is gone.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Storage permission is requested only up to API 29 (Q); on newer versions this block is
        // skipped.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

            boolean permissionGranted = true;

            if (storagePermissions != null) {
                // One missing permission is enough to request both; the loop stops at the first
                // one not granted.
                for (String permission : storagePermissions) {
                    if (PermissionHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        // If storage permission is not granted.
                        permissionGranted = false;
                        break;
                    }
                }
            }
            if (!permissionGranted) {
                // The request uses STORAGE_PERMISSIONS with request code 101.
                PermissionRequester.requestPermissions(
                        this,
                        STORAGE_PERMISSIONS,
                        101 /* request code */);
            }
        }
        // These static paths are rebuilt from the external storage root on every resume.
        // downloadDir is a fixed top folder, and saveDir and statusSaveDir are two subfolders of
        // it; anything reading StatusFileUtils sees these values.
        StatusFileUtils.downloadDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "Whatsapp Statuses";
        StatusFileUtils.saveDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "Whatsapp Statuses" + File.separator + "BusinessWhatsapp";

        Log.d("lolo", "onResume: "+StatusFileUtils.saveDir);
        StatusFileUtils.statusSaveDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "Whatsapp Statuses/GBWhatsapp";
        Environment.getExternalStorageDirectory().getPath();
        // Going offline before a resume hides both the banner container and its shimmer
        // placeholder.
        if (!StatusFileUtils.isNetworkAvailable(this)) {
            adViewContainer.setVisibility(View.GONE);
            adShimmerView.setVisibility(View.GONE);
        }

    }

    /**
     * Starts a purchase. When billingClient.a() returns true, the flow starts at once. Otherwise a
     * new client replaces the old one, and its result callback starts the flow on response code 0
     * or shows the debug message in a toast.
     */
    public void purchase(View v) {

        if (billingClient.a()) {
            // If the billing client is in ready state, proceed to launch the billing flow
            launchBillingFlow();

        } else {
            // Otherwise, initiate the connection with the billing client and launch the billing flow on connection success
            billingClient = new com.android.billingclient.api.b_2(true, this, this);
            billingClient.c(new PurchaseUpdateListener2() {
                @Override
                public void onBillingResult(BillingResult billingResult) {
                    boolean billingServiceResponseOk = billingResult.responseCode == 0;
                    if (billingServiceResponseOk) {
                        // The billing client can make payments now, so launch the billing flow

                        launchBillingFlow();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show();
                    }
                }

                // A disconnection has no handling here; the next tap runs the check in purchase
                // again.
                @Override
                public void onBillingServiceDisconnected() {

                }
            });


        }
    }

    /**
     * Clears the static paused flag that onPause sets, before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        AppPrefs.isPaused = false;
        super.onDestroy();
    }

    /**
     * Marks the app as paused in the static flag on AppPrefs; onDestroy resets it.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppPrefs.isPaused = true;
    }
}

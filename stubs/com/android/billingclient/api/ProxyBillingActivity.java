// Stand-in for com.android.billingclient.api.ProxyBillingActivity (Play Billing client; the served
// library's activity reports to the served client, not to the stand-in b_2). It launches the buy
// intent of the store for a result and hands the store's answer to the connected client's
// PurchasesUpdatedListener. The stand-in store's purchase screen is this activity too (started
// with STORE_SCREEN): the store sells nothing, so it answers "canceled" (response 1).
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import billing.BillingResult;

public class ProxyBillingActivity extends Activity {
    static final String STORE_SCREEN = "billing_stand_in_store_screen";
    private static final int REQUEST_CODE_BUY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store-screen branch exists only in this stub; the library's activity only proxies
        // the buy intent it is given.
        if (getIntent().getBooleanExtra(STORE_SCREEN, false)) {
            setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1)
                    .putExtra("DEBUG_MESSAGE", "The purchase was canceled."));
            finish();
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_BUY, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | NullPointerException ex) {
            Log.w("ProxyBillingActivity", "Got exception while trying to start a purchase flow: " + ex);
            b_2.deliverPurchasesUpdated(BillingResult.of(6, "An internal error occurred."), null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BUY) {
            int responseCode = data == null ? 6 : data.getIntExtra("RESPONSE_CODE", resultCode == RESULT_OK ? 0 : 6);
            String debugMessage = data == null ? null : data.getStringExtra("DEBUG_MESSAGE");
            if (resultCode != RESULT_OK || responseCode != 0) {
                Log.w("ProxyBillingActivity", "Activity finished with resultCode " + resultCode
                        + " and billing's responseCode: " + responseCode);
            }
            // The purchase list is always null here, even for response 0, whereas the library
            // parses the purchases out of the result data.
            b_2.deliverPurchasesUpdated(BillingResult.of(responseCode, debugMessage == null ? "" : debugMessage), null);
        }
        finish();
    }
}

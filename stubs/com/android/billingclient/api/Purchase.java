// Stand-in for com.android.billingclient.api.Purchase (Play Billing client; the served library's
// Purchase keeps these members private, and the app's inlined flows read them directly):
// a = the purchase JSON as sent by the store, b = its signature, c = the parsed JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * No getters here, unlike the library's getPurchaseToken, isAcknowledged and others;
 * PurchasesResult also carries no response code.
 */
public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.a = jsonPurchaseInfo;
        this.b = signature;
        this.c = new JSONObject(jsonPurchaseInfo);
    }

    /** The answer of a purchases query (b_2.b()): a = the purchases, null when not connected. */
    public static class PurchasesResult {
        public final List<Purchase> a;

        public PurchasesResult(List<Purchase> purchases) {
            this.a = purchases;
        }
    }
}

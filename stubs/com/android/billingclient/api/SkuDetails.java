// Stand-in for com.android.billingclient.api.SkuDetails (Play Billing client; the app's inlined
// flows read its members under shrunk names): a = the details JSON, b = the parsed JSON,
// a() = the SKU type ("inapp" / "subs").
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the type getter; no getSku, getPrice or other library getters.
 */
public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.a = jsonSkuDetails;
        this.b = new JSONObject(jsonSkuDetails);
    }

    public String a() {
        return b.optString("type");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}

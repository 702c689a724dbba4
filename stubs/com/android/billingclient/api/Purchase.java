// Stand-in for Play Billing's Purchase: the signed purchase JSON a, its signature b, the parsed JSON c.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.a = jsonPurchaseInfo;
        this.b = signature;
        this.c = new JSONObject(jsonPurchaseInfo);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }
}

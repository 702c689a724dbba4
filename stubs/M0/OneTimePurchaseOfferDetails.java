// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails (its offer token a).
package M0;

import org.json.JSONObject;

public class OneTimePurchaseOfferDetails {
    public final String a;

    public OneTimePurchaseOfferDetails(JSONObject json) {
        this.a = json.optString("offerIdToken", null);
    }
}

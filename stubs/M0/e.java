// Stand-in for Play Billing's ProductDetails (UpgradeDialogFragment.productDetails; the purchase
// flow reads it as its product info): built from the product's JSON.
package M0;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class e {
    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final String skuDetailsToken;
    public final String serializedDocId;
    /** Subscription offers; null for a one-time product. */
    public List h;
    private OneTimePurchaseOfferDetails oneTimeOffer;

    /**
     * Unlike Play Billing, this stub never fills h, even for subscriptions.
     */
    public e(String jsonString) throws JSONException {
        this.json = new JSONObject(jsonString);
        this.productId = json.optString("productId");
        this.productType = json.optString("type");
        this.skuDetailsToken = json.optString("skuDetailsToken");
        this.serializedDocId = json.optString("serializeDocid");
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        if (offer != null) {
            oneTimeOffer = new OneTimePurchaseOfferDetails(offer);
        }
    }

    /** The one-time purchase offer, or null. */
    public OneTimePurchaseOfferDetails a() {
        return oneTimeOffer;
    }
}

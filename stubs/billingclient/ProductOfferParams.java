// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (product details and offer
// token), built from the B.n builder.
package billingclient;

public class ProductOfferParams {
    public final M0.e productInfo;
    public final String offerToken;

    public ProductOfferParams(B.n builder) {
        this.productInfo = (M0.e) builder.h;
        this.offerToken = (String) builder.i;
    }
}

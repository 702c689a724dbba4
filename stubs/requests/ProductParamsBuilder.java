// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder.
package requests;

public class ProductParamsBuilder {
    public String productId;
    public String productType;
}

// Stand-in for Play Billing's QueryProductDetailsParams.Product (product id a, product type b).
package billingcore;

import requests.ProductParamsBuilder;

public class Product {
    public final String a;
    public final String b;

    public Product(ProductParamsBuilder builder) {
        this.a = builder.productId;
        this.b = builder.productType;
    }
}

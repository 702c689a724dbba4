// Stand-in for Play Billing's QueryPurchasesParams and its builder (kind 2): the product type to
// query. The copy constructor builds the params from a builder.
package requests;

public class ConsumeParams {
    public String productType;

    public ConsumeParams(int kind) {
    }

    public ConsumeParams(ConsumeParams builder) {
        this.productType = builder.productType;
    }
}

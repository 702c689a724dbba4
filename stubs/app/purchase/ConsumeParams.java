// Stand-in for Play Billing's AcknowledgePurchaseParams (kind 1): the purchase token.
package app.purchase;

public class ConsumeParams {
    public String purchaseToken;

    public ConsumeParams(int kind) {
    }
}

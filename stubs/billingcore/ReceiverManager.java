// Stand-in for Play Billing's BillingBroadcastManager: holds the purchases-updated listener.
package billingcore;

public class ReceiverManager {
    public final PurchasesUpdatedListener purchasesUpdatedListener;

    public ReceiverManager(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }
}

// Stand-in for Play Billing's PurchasesUpdatedListener, under the method name the code gives it.
package billingcore;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated2(BillingResult billingResult, List purchases);
}

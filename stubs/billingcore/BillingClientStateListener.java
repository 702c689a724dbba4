// Stand-in for Play Billing's BillingClientStateListener, under the method names the code gives it.
package billingcore;

public interface BillingClientStateListener {
    void notifyResult(BillingResult billingResult);

    void onServiceDisconnected();
}

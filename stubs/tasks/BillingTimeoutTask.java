// Stand-in for Play Billing's timeout task, run when a service request takes too long; the request
// itself reports nothing here, so the timeout has nothing to add.
package tasks;

import billingcore.BillingClientImpl;

public class BillingTimeoutTask implements Runnable {
    public BillingTimeoutTask(BillingClientImpl client, Object listener, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}

// Stand-in for Play Billing's service requests (acknowledge, product details, buy intent) that the
// client runs off the main thread. There is no service here to send them to, so each answers
// nothing.
package requests;

import billingcore.BillingClientImpl;

import java.util.concurrent.Callable;

public class ConsumeRunnable implements Callable {
    public final int kind;

    public ConsumeRunnable(BillingClientImpl client, Object request, Object listener, int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        return null;
    }
}

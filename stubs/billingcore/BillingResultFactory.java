// Stand-in for Play Billing's logging-payload factory (the library's BillingLogger helpers): builds
// the event that the client would log. Nothing is logged here, so every payload is empty (null).
package billingcore;

import com.google.android.gms.internal.play_billing.A0_2;
import com.google.android.gms.internal.play_billing.D0_2;

public final class BillingResultFactory {
    public static final int INIT_CODE = 0;

    public static A0_2 failureLog(int reason, int operation, BillingResult result) {
        return null;
    }

    public static D0_2 successLog(int operation) {
        return null;
    }

    /** The same failure payload under the name the purchase flow uses. */
    public static A0_2 create(int reason, int operation, BillingResult result) {
        return failureLog(reason, operation, result);
    }
}

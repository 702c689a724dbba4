// Stand-in for Play Billing's logging-payload factory under its obfuscated name (BillingManager uses
// it); it hands over to billingcore.BillingResultFactory.
package M0;

import billingcore.BillingResult;
import billingcore.BillingResultFactory;

import com.google.android.gms.internal.play_billing.A0_2;
import com.google.android.gms.internal.play_billing.D0_2;

public final class l_2 {
    public static A0_2 a(int reason, int operation, BillingResult result) {
        return BillingResultFactory.failureLog(reason, operation, result);
    }

    public static D0_2 b(int operation) {
        return BillingResultFactory.successLog(operation);
    }
}

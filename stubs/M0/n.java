// Stand-in for Play Billing's BillingResults table under its obfuscated name (BillingManager uses
// it); each entry is the one result object in billingcore.BillingResponseCode.
package M0;

import billingcore.BillingResponseCode;
import billingcore.BillingResult;

public final class n {
    public static final BillingResult b = BillingResponseCode.ACKNOWLEDGE_UNSUPPORTED;
    public static final BillingResult c = BillingResponseCode.BILLING_UNAVAILABLE;
    public static final BillingResult d = BillingResponseCode.ALREADY_CONNECTING;
    public static final BillingResult g = BillingResponseCode.INVALID_PURCHASE_TOKEN;
    public static final BillingResult i = BillingResponseCode.OK;
    public static final BillingResult j = BillingResponseCode.SERVICE_DISCONNECTED;
}

// Stand-in for Play Billing's BillingResult (response code b, debug message c). The code also names it
// M0.c_2 and billingclient.BillingResult; those callers point here. It is the result that
// CompatWrapper's results.Result parameter receives.
package billingcore;

public class BillingResult extends results.Result {
    public final int b;
    public final String c;

    public BillingResult(int responseCode, String debugMessage) {
        this.b = responseCode;
        this.c = debugMessage;
    }
}

// Stand-in for Play Billing's BillingFlowParams (the fields the inlined purchase flow sets and reads).
package flow;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean hasPackageName;
    public Object accountId;
    public Object obfuscatedProfileId;
    public Object subscriptionUpdateParams;
    public ArrayList skuDetailsList;
    public boolean offerPersonalized;
    public Object productParamsList;

    public BillingFlowParams(int kind) {
    }
}

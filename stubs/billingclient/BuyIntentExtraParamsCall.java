// Stand-in for Play Billing's request that asks the billing service for a buy intent. There is no
// service here to ask, so it answers no bundle.
package billingclient;

import android.os.Bundle;

import billingcore.BillingClientImpl;

import java.util.concurrent.Callable;

public class BuyIntentExtraParamsCall implements Callable {
    public BuyIntentExtraParamsCall(BillingClientImpl client, int apiVersion, String productId, String productType,
            Object flowParams, Bundle extraParams) {
    }

    @Override
    public Object call() {
        return null;
    }
}

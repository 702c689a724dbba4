// Stand-in for Play Billing's ProductDetailsResponseListener. CompatWrapper (type 7) forwards the
// answer as results.ResultListener.onResult, which lands in onSkuDetailsResponse.
package billingcore;

import java.util.ArrayList;

public interface SkuDetailsListener extends results.ResultListener {
    void onSkuDetailsResponse(BillingResult billingResult, ArrayList productDetailsList);

    @Override
    default void onResult(results.Result result, ArrayList list) {
        onSkuDetailsResponse((BillingResult) result, list);
    }
}

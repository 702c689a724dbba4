// Stand-in for Play Billing's ProductDetailsResponseListener as CompatWrapper names it (its type 7
// forwards the product-details answer here); billingcore.SkuDetailsListener extends it.
package results;

import java.util.ArrayList;

public interface ResultListener {
    void onResult(Result result, ArrayList list);
}

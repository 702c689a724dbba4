// Stand-in for Play Billing's QueryProductDetailsParams (its product list).
package billingcore;

import com.google.android.gms.internal.play_billing.e;

public class ProductDetailsParams {
    public e productList;
}

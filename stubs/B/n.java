// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder (product details h,
// offer token i), as UpgradeDialogFragment builds it.
package B;

public class n {
    public Object h;
    public Object i;

    public n(int kind, boolean flag) {
    }
}

// Stand-in for Play Billing's fixed BillingResults (the library's BillingResults table): one result
// object per outcome the inlined client reports.
package billingcore;

public final class BillingResponseCode {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult DEFAULT_RESULT = OK;
    public static final BillingResult SUBSCRIPTIONS_SUPPORTED = OK;
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult SUBSCRIPTIONS_UNSUPPORTED = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult PRODUCT_DETAILS_UNSUPPORTED = new BillingResult(-2, "Client does not support ProductDetails.");
    public static final BillingResult EXTRA_PARAMS_UNSUPPORTED = new BillingResult(-2, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_UNSUPPORTED = new BillingResult(-2, "Client does not support multi-item purchases.");
    public static final BillingResult OFFER_TOKEN_UNSUPPORTED = new BillingResult(-2, "Client does not support offer tokens.");
    public static final BillingResult ACKNOWLEDGE_UNSUPPORTED = new BillingResult(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult ALREADY_CONNECTING = new BillingResult(5, "Client is already in the process of connecting to the billing service.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult LISTENER_MISSING = new BillingResult(5, "No PurchasesUpdatedListener was set.");
    public static final BillingResult ERROR = new BillingResult(6, "An internal error occurred.");

    public static BillingResult fromResponse(String debugMessage, int responseCode) {
        return new BillingResult(responseCode, debugMessage);
    }
}

/*
 * Dispatches one of several unrelated jobs from a single Runnable, chosen by the mode fixed at
 * construction, and casts target and argument to whatever that branch needs. The purchase branch
 * validates a list of product offers and builds flow parameters. It then checks the billing
 * client's readiness and feature support, assembles a Bundle of buy-intent extras, waits up to
 * 5000 ms on an asynchronous call, and starts ProxyBillingActivity with the returned BUY_INTENT.
 * Invalid offers throw IllegalArgumentException. Most later failures are logged with a numbered
 * event and handed to the client through deliverResult instead of being thrown.
 */
package app.billing;

import ads.binder.SubscriptionUpdateParams;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import billingcore.BillingClientImpl;
import billingcore.BillingResponseCode;
import billingcore.BillingResult;
import billingcore.BillingResultFactory;
import billingclient.BuyIntentExtraParamsCall;
import billingclient.ProductOfferParams;

import collect.ProductParamsList;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.play_billing.p_2;

import app.compat.StringUtils;

import flow.BillingFlowParams;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import handlers.AsyncHandlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import requests.ConsumeRunnable;

import tasks.ContextTask;
import tasks.SerialExecutor;

/**
 * Runnable whose work is selected by {@code mode}: 0 launches a billing flow,
 * 1 delivers a typeface, 2 finishes a scheduler job, 3 runs a task of a serial
 * executor, any other value schedules a delayed profile task.
 */
public final class PurchaseFlowTask implements Runnable {

    /**
     * The mode picks the branch in run; target and argument must have the types that branch casts
     * them to, or run throws ClassCastException.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    public PurchaseFlowTask(Object target, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Purchase branch: target is the BillingManager and argument is the list of product
            // offers to buy.
            case 0: {
                BillingManager mgr = (BillingManager) target;
                ProductParamsList productsParams = (ProductParamsList) argument;

                // The offers are copied into an ArrayList that validation indexes; an empty list
                // throws before anything reaches the client.
                ArrayList paramsList = new ArrayList<>(productsParams);
                boolean hasProducts = !paramsList.isEmpty();
                if (!hasProducts) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                // The first offer is the reference. Each later offer must share its product type
                // unless the later one is play_pass_subs. For example, [subs, subs] passes, [subs,
                // inapp] throws, and [subs, play_pass_subs] passes. A null entry throws at any
                // index, including 0.
                ProductOfferParams params = (ProductOfferParams) paramsList.get(0);
                for (int i = 0; i < paramsList.size(); i++) {
                    ProductOfferParams b1b = (ProductOfferParams) paramsList.get(i);
                    if (b1b == null)
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    if (i != 0) {
                        M0.e h = b1b.productInfo;
                        if (!h.productType.equals(params.productInfo.productType) && !h.productType.equals("play_pass_subs"))
                            throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
                // Every offer's packageName must equal the first offer's. The check is skipped for
                // a pair where either the first or the current offer is play_pass_subs.
                String s = params.productInfo.json.optString("packageName");
                for (ProductOfferParams b1b : (ArrayList<ProductOfferParams>) paramsList) {
                    if (!params.productInfo.productType.equals("play_pass_subs") &&
                            !b1b.productInfo.productType.equals("play_pass_subs") &&
                            !s.equals(b1b.productInfo.json.optString("packageName")))
                        throw new IllegalArgumentException("All products must have the same package name.");
                }
                // The flow parameters carry no account or profile id, no subscription update
                // values, an empty SkuDetails list and no personalised offer. Only hasPackageName
                // and the product list depend on the input.
                BillingFlowParams flowParams = new BillingFlowParams(0);
                // hasPackageName is true when the first offer names a package. The check below
                // then makes extra-params support mandatory.
                flowParams.hasPackageName = hasProducts
                        && !((ProductOfferParams) paramsList.get(0)).productInfo.json.optString("packageName").isEmpty();
                flowParams.accountId = null;
                flowParams.obfuscatedProfileId = null;
                boolean hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (hasOldSkuInfo && hasExternalTransactionId)
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                SubscriptionUpdateParams params1 = new SubscriptionUpdateParams();
                params1.oldPurchaseToken = null;
                params1.prorationMode = 0;
                params1.originalExternalTransactionId = null;
                flowParams.subscriptionUpdateParams = params1;
                flowParams.skuDetailsList = new ArrayList<>();
                flowParams.offerPersonalized = false;
                flowParams.productParamsList = com.google.android.gms.internal.play_billing.e.l(paramsList);
                BillingClientImpl c = mgr.billingClient;
                Activity activity = mgr.activity;
                // A missing broadcast manager or purchases-updated listener ends the flow after
                // logging event 12. Unlike the checks that follow, this path calls no
                // deliverResult.
                if (c.broadcastManager == null || c.broadcastManager.purchasesUpdatedListener == null) {
                    c.logBillingEvent(BillingResultFactory.create(12, 2, BillingResponseCode.LISTENER_MISSING));
                    return;
                }
                // A client that is not ready reports SERVICE_DISCONNECTED, logged as event 2.
                if (!c.isReady()) {
                    BillingResult resultError = BillingResponseCode.SERVICE_DISCONNECTED;
                    c.logBillingEvent(BillingResultFactory.create(2, 2, resultError));
                    c.deliverResult(resultError);
                    return;
                }

                // result copies flowParams.skuDetailsList, which was set to an empty list above,
                // so the extras below are built from productList.
                ArrayList result = new ArrayList<>();
                result.addAll(flowParams.skuDetailsList);
                com.google.android.gms.internal.play_billing.e productList =
                        (com.google.android.gms.internal.play_billing.e) flowParams.productParamsList;
                Iterator skuIterator = result.iterator();
                StringUtils.checkType(skuIterator.hasNext() ? skuIterator.next() : null);
                com.google.android.gms.internal.play_billing.c_2 skudetails =
                        (com.google.android.gms.internal.play_billing.c_2) productList.iterator();
                // The first product supplies idOfsku and typeOfsku, which feed the subscription
                // check and both asynchronous calls.
                ProductOfferParams skuDetailsParamsfro = (ProductOfferParams) (skudetails.hasNext() ? skudetails.next() : null);
                M0.e productInfo = skuDetailsParamsfro.productInfo;
                String idOfsku = productInfo.productId;
                String typeOfsku = productInfo.productType;

                // Subscriptions require subscriptionsSupported; otherwise the client gets
                // SUBSCRIPTIONS_UNSUPPORTED, logged as event 9.
                if (typeOfsku.equals("subs") && !c.subscriptionsSupported) {
                    p_2.e("BillingClient", "Current client doesn't support subscriptions.");
                    BillingResult resultError = BillingResponseCode.SUBSCRIPTIONS_UNSUPPORTED;
                    c.logBillingEvent(BillingResultFactory.create(9, 2, resultError));
                    c.deliverResult(resultError);
                    return;
                }

                SubscriptionUpdateParams params2 = (SubscriptionUpdateParams) flowParams.subscriptionUpdateParams;
                // Any extra field requires extraParamsSupported, otherwise event 18 is logged. The
                // extra fields are an account or profile id, an original transaction id, a nonzero
                // proration mode, a package name, or a personalised offer. With the values set
                // above, only hasPackageName can trigger this.
                if ((flowParams.accountId != null || flowParams.obfuscatedProfileId != null
                        || params2.originalExternalTransactionId != null || params2.prorationMode != 0
                        || flowParams.hasPackageName || flowParams.offerPersonalized)
                        && !c.extraParamsSupported) {
                    p_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                    BillingResult resultError = BillingResponseCode.EXTRA_PARAMS_UNSUPPORTED;
                    c.logBillingEvent(BillingResultFactory.create(18, 2, resultError));
                    c.deliverResult(resultError);
                    return;
                }
                // More than one SkuDetails entry requires multi-item support; otherwise event 19
                // is logged.
                if (result.size() > 1 && !c.multiItemPurchaseSupported) {
                    p_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                    BillingResult resultError = BillingResponseCode.MULTI_ITEM_UNSUPPORTED;
                    c.logBillingEvent(BillingResultFactory.create(19, 2, resultError));
                    c.deliverResult(resultError);
                    return;
                }
                // A non-empty product list requires ProductDetails support; otherwise the client
                // gets PRODUCT_DETAILS_UNSUPPORTED, logged as event 20.
                if (!productList.isEmpty() && !c.productDetailsSupported) {
                    p_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    BillingResult resultError = BillingResponseCode.PRODUCT_DETAILS_UNSUPPORTED;
                    c.logBillingEvent(BillingResultFactory.create(20, 2, resultError));
                    c.deliverResult(resultError);
                    return;
                }

                Future future;
                // Event code logged when a failed response carries no bundle
                int failureEventCode;
                // With extra params supported, a Bundle of buy-intent extras is built and sent
                // through BuyIntentExtraParamsCall. Otherwise a ConsumeRunnable is submitted with
                // only the id, the type and 3, and no extras.
                if (c.extraParamsSupported) {
                    boolean b6 = c.pendingPurchasesEnabled;
                    boolean b7 = c.alternativeBillingEnabled;
                    String c3 = c.libraryVersion;
                    Bundle params3 = new Bundle();
                    // The library version is always written. Every later key is added only when
                    // its value is set, so the bundle carries just what this purchase uses.
                    params3.putString("playBillingLibraryVersion", c3);
                    // A proration mode of 0 is left out of the bundle.
                    int s9 = ((SubscriptionUpdateParams) flowParams.subscriptionUpdateParams).prorationMode;
                    if (s9 != 0)
                        params3.putInt("prorationMode", s9);
                    if (!TextUtils.isEmpty((String) flowParams.accountId)) {
                        params3.putString("accountId", (String) flowParams.accountId);
                    }
                    if (!TextUtils.isEmpty((String) flowParams.obfuscatedProfileId))
                        params3.putString("obfuscatedProfileId", (String) flowParams.obfuscatedProfileId);
                    if (flowParams.offerPersonalized)
                        params3.putBoolean("isOfferPersonalizedByDeveloper", true);
                    if (!TextUtils.isEmpty(null))
                        params3.putStringArrayList("skusToReplace", new ArrayList<String>(Arrays.asList(new String[] { null })));
                    if (!TextUtils.isEmpty((String) ((SubscriptionUpdateParams) flowParams.subscriptionUpdateParams).oldPurchaseToken))
                        params3.putString("oldSkuPurchaseToken",
                                (String) ((SubscriptionUpdateParams) flowParams.subscriptionUpdateParams).oldPurchaseToken);
                    if (!TextUtils.isEmpty(null))
                        params3.putString("oldSkuPurchaseId", null);
                    if (!TextUtils.isEmpty((String) ((SubscriptionUpdateParams) flowParams.subscriptionUpdateParams).originalExternalTransactionId))
                        params3.putString("originalExternalTransactionId",
                                (String) ((SubscriptionUpdateParams) flowParams.subscriptionUpdateParams).originalExternalTransactionId);
                    if (!TextUtils.isEmpty(null))
                        params3.putString("paymentsPurchaseParams", null);
                    // These two flags are read from the client itself, not from the flow
                    // parameters, and are written only when true.
                    if (b6)
                        params3.putBoolean("enablePendingPurchases", true);
                    if (b7)
                        params3.putBoolean("enableAlternativeBilling", true);
                    if (!result.isEmpty()) {
                        ArrayList<String> leftSkus = new ArrayList<String>();
                        new ArrayList<String>();
                        new ArrayList<String>();
                        new ArrayList<String>();
                        new ArrayList<String>();
                        Iterator skuIterator1 = result.iterator();
                        if (skuIterator1.hasNext()) {
                            StringUtils.checkType(skuIterator1.next());
                            throw null;
                        }
                        if (!leftSkus.isEmpty()) {
                            params3.putStringArrayList("skuDetailsTokens", leftSkus);
                        }
                        if (result.size() > 1) {
                            ArrayList<String> additionalSkus = new ArrayList<String>(result.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<String>(result.size() - 1);
                            if (1 < result.size()) {
                                StringUtils.checkType(result.get(1));
                                throw null;
                            }
                            params3.putStringArrayList("additionalSkus", additionalSkus);
                            params3.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                        }
                    } else {
                        // Walks every product. Each one adds its offerToken, its skuDetailsToken
                        // when non-empty, and its serializedDocId when non-empty. Products after
                        // the first also add their id and type to the additional lists. For
                        // example, offers A, B and C give SKU_OFFER_ID_TOKEN_LIST [tA, tB, tC] and
                        // additionalSkus [B, C]. A single offer leaves the additional lists empty,
                        // so those keys are skipped.
                        ArrayList<String> additionalSkus = new ArrayList<String>(productList.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<String>(productList.size() - 1);
                        ArrayList<String> skuDetailsTokens = new ArrayList<String>();
                        ArrayList<String> offerTokens = new ArrayList<String>();
                        ArrayList<String> serializedDocIds = new ArrayList<String>();
                        for (int i = 0; i < productList.size(); i++) {
                            ProductOfferParams skuParamst = (ProductOfferParams) productList.get(i);
                            M0.e info = skuParamst.productInfo;
                            if (!info.skuDetailsToken.isEmpty()) {
                                skuDetailsTokens.add(info.skuDetailsToken);
                            }
                            // offerToken is added unconditionally, so the token list stays aligned
                            // index for index with productList.
                            offerTokens.add(skuParamst.offerToken);
                            if (!TextUtils.isEmpty(info.serializedDocId)) {
                                serializedDocIds.add(info.serializedDocId);
                            }
                            if (i > 0) {
                                additionalSkus.add(((ProductOfferParams) productList.get(i)).productInfo.productId);
                                additionalSkuTypes.add(((ProductOfferParams) productList.get(i)).productInfo.productType);
                            }
                        }
                        params3.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                        if (!skuDetailsTokens.isEmpty()) {
                            params3.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }
                        if (!serializedDocIds.isEmpty()) {
                            params3.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                        }
                        if (!additionalSkus.isEmpty()) {
                            params3.putStringArrayList("additionalSkus", additionalSkus);
                            params3.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                        }
                    }
                    // A bundle carrying offer tokens requires offerTokensSupported; otherwise
                    // event 21 is logged.
                    if (params3.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !c.offerTokensSupported) {
                        BillingResult resultError = BillingResponseCode.OFFER_TOKEN_UNSUPPORTED;
                        c.logBillingEvent(BillingResultFactory.create(21, 2, resultError));
                        c.deliverResult(resultError);
                        return;
                    }
                    // hasSkuPackageName records whether skuPackageName was written, and it feeds
                    // the choice of flow type below.
                    boolean hasSkuPackageName = true;
                    if (!TextUtils.isEmpty(skuDetailsParamsfro.productInfo.json.optString("packageName"))) {
                        params3.putString("skuPackageName", skuDetailsParamsfro.productInfo.json.optString("packageName"));
                    } else {
                        hasSkuPackageName = false;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        params3.putString("accountName", null);
                    }
                    // A PROXY_PACKAGE extra on the activity's launching intent is forwarded
                    // together with that package's versionName. If the package is not installed,
                    // the text "package not found" is stored instead of failing. A null intent is
                    // only logged.
                    Intent intent = activity.getIntent();
                    if (intent == null) {
                        p_2.e("BillingClient", "Activity's intent is null.");
                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                        params3.putString("proxyPackage", proxyPackage);
                        try {
                            params3.putString("proxyPackageVersion",
                                    c.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            params3.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    // The call's type number goes to the first feature that applies: 17 for
                    // ProductDetails with products, 15 for a SKU package name, 9 with pending
                    // purchases, else 6. For example, productDetailsSupported false,
                    // skuPackageNameSupported true and a package name present give 15.
                    int flowType = c.productDetailsSupported && !productList.isEmpty() ? 17
                            : c.skuPackageNameSupported && hasSkuPackageName ? 15 : c.pendingPurchasesEnabled ? 9 : 6;
                    BuyIntentExtraParamsCall z = new BuyIntentExtraParamsCall(c, flowType, idOfsku, typeOfsku, flowParams, params3);
                    Handler c2 = c.handler;
                    // 5000L and the client's handler go to submitAsync; the get below separately
                    // bounds the wait to 5000 ms.
                    future = c.submitAsync(z, 5000L, null, c2);
                    failureEventCode = 78;
                } else {
                    future = c.submitAsync(new ConsumeRunnable(c, idOfsku, typeOfsku, 3), 5000L, null, c.handler);
                    failureEventCode = 80;
                }

                try {
                    // A null future from submitAsync is reported as SERVICE_DISCONNECTED, logged
                    // as event 25.
                    if (future == null) {
                        BillingResult resultError = BillingResponseCode.SERVICE_DISCONNECTED;
                        c.logBillingEvent(BillingResultFactory.create(25, 2, resultError));
                        c.deliverResult(resultError);
                        return;
                    }
                    Bundle invokerResult = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    int responseCode = p_2.a("BillingClient", invokerResult);
                    String debugMessage = p_2.c("BillingClient", invokerResult);
                    // Any nonzero responseCode ends the flow with an error result built from
                    // debugMessage and that code.
                    if (responseCode != 0) {
                        p_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                        BillingResult resultError = BillingResponseCode.fromResponse(debugMessage, responseCode);
                        // The event is 23 when a bundle came back; otherwise it is this path's own
                        // code, 78 for the extras call or 80 for the other.
                        c.logBillingEvent(BillingResultFactory.create(invokerResult != null ? 23 : failureEventCode, 2, resultError));
                        c.deliverResult(resultError);
                        return;
                    }
                    // On success, the BUY_INTENT PendingIntent from the reply is passed to
                    // ProxyBillingActivity, started from the manager's activity.
                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) invokerResult.getParcelable("BUY_INTENT"));
                    activity.startActivity(intent);
                } catch (TimeoutException | CancellationException e) {
                    p_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                    BillingResult resultError = BillingResponseCode.SERVICE_TIMEOUT;
                    c.logBillingEvent(BillingResultFactory.create(4, 2, resultError));
                    c.deliverResult(resultError);
                    return;
                } catch (Exception e) {
                    p_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                    BillingResult resultError = BillingResponseCode.SERVICE_DISCONNECTED;
                    c.logBillingEvent(BillingResultFactory.create(5, 2, resultError));
                    c.deliverResult(resultError);
                    return;
                }
                BillingResult okResult = BillingResponseCode.OK;
                return;
            }

            // Hands the retrieved Typeface to the font callback.
            case 1:
                ((FontCallback) target).onFontRetrieved((Typeface) argument);
                return;

            case 2: {
                final JobInfoSchedulerService scheduler = ((JobInfoSchedulerService) target);
                // false tells the scheduler the job is done and should not be rescheduled.
                scheduler.jobFinished((JobParameters) argument, false);
                return;
            }

            case 3: {
                Runnable task = (Runnable) argument;
                SerialExecutor executor = (SerialExecutor) target;
                // scheduleNext runs even when the task throws, and the task's exception still
                // propagates after it.
                try {
                    task.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }

            default: {
                // On API 28 and later the main-looper handler comes from AsyncHandlers; earlier
                // versions get a plain Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.create(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // The delay is 5000 ms plus a random 0 to 999 ms; for example, a draw of 437 posts
                // the ContextTask after 5437 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                // argument must be a Context; it is passed to the ContextTask together with mode
                // 1.
                handler.postDelayed(new ContextTask((Context) argument, 1), delay + 5000);
                return;
            }
        }
    }
}

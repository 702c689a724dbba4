/*
 * Connects to the billing service, checks purchase signatures and turns verified purchases into
 * premium flags in SettingsStore. The constructor builds a BillingClientImpl with this object as
 * its listener, then calls startSetup. startSetup resolves and binds the billing service and
 * reports each early outcome through a SetupListener. When onPurchasesUpdated2 receives purchases,
 * it checks each one against the public key and sends a token request for completed,
 * unacknowledged ones. The verified list then decides which product flags are written, and
 * afterwards the activity is updated on the UI thread. destroy ends a ready client and drops it.
 */
package app.billing;

import tasks.BillingTimeoutTask;

import app.ipc.SignatureVerifier;
import app.util.Base64Encoder;

import app.core.ActivityRunnable;
import core.SettingsStore;

import app.purchase.ConsumeParams;
import requests.ConsumeRunnable;

import app.support.RequestBuilder;

import billingcore.BillingClientImpl;
import billingcore.BillingResult;
import billingcore.PurchasesUpdatedListener;
import M0.k_2;
import M0.l_2;
import M0.n;

import app.events.EventTransformer;

import app.config.PublicKeyHolder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.A0_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.landelor.leanlanguagenew.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingManager implements PurchasesUpdatedListener {
    public final Activity activity;
    public BillingClientImpl billingClient;
    public boolean connected;
    /**
     * Starts at -1; the setup listener stores each setup response code here.
     */
    public int connectionState = -1;
    /**
     * Grows with every purchase whose signature verifies, and nothing in this class clears it, so
     * the flag pass after each update walks all purchases verified so far.
     */
    public final ArrayList verifiedPurchases = new ArrayList();

    /**
     * A null activity throws IllegalArgumentException before any client exists; otherwise setup
     * starts at once, with a ConnectionTask as the runnable handed to the setup listener.
     */
    public BillingManager(Activity activity) {
        this.activity = activity;
        EventTransformer transformer = new EventTransformer(6);
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new BillingClientImpl(transformer, activity, this);
        Log.d("BillingManager", "Starting setup.");
        startSetup(new ConnectionTask(this, 0));
    }

    /**
     * A response code other than 0, or a null list, only logs (code 1 as a cancelled flow) and
     * returns without touching stored flags or the activity.
     */
    public final void onPurchasesUpdated2(BillingResult billingResult, List list) {
        int responseCode = billingResult.b;
        if (responseCode != 0 || list == null) {
            if (responseCode == 1) {
                Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                return;
            }
            Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + billingResult.b);
            return;
        }
        Iterator purchaseIterator = list.iterator();
        while (purchaseIterator.hasNext()) {
            Purchase purchase = (Purchase) purchaseIterator.next();
            String originalJson = purchase.a;
            String signature = purchase.b;
            String encodedKey = PublicKeyHolder.publicKey;
            String publicKey = new Base64Encoder(encodedKey).toString();
            // A key that still contains the template marker stops the app with a RuntimeException
            // instead of being used for verification.
            if (publicKey.contains("CONSTRUCT_YOUR")) {
                throw new RuntimeException("Please update your app's public key at: BASE_64_ENCODED_PUBLIC_KEY");
            }
            // An IOException from verification leaves this false, so the purchase is skipped like
            // one with a bad signature.
            boolean signatureValid = false;
            try {
                signatureValid = SignatureVerifier.verify(publicKey, originalJson, signature);
            } catch (IOException e) {
                Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
            }
            if (signatureValid) {
                // Logs 2 for a pending purchase and 1 otherwise; a missing purchaseState defaults
                // to 1, which counts as not pending.
                Log.d("BillingManager", "Got a verified purchase: " + (purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1));
                // A raw purchase state of 4 marks a pending purchase; only completed ones are acknowledged
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    Log.d("BillingManager", "Got a verified purchase: purchase.isAcknowledged() " + purchase.c.optBoolean("acknowledged", true));
                    // A missing acknowledged field defaults to true, so no request is sent for
                    // such a purchase.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        // Prefers the token field and falls back to purchaseToken; an empty result
                        // is caught by the isEmpty branch below.
                        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeParams consumeParams = new ConsumeParams(1);
                        consumeParams.purchaseToken = purchaseToken;
                        BillingClientImpl billingClientImpl = this.billingClient;
                        RequestBuilder requestBuilder = new RequestBuilder();
                        // Only the l branch submits the request. Every other outcome, and a null
                        // result from f, passes g an entry from l_2.a with its own first code (2,
                        // 26, 27 or 25) and second argument 3, and nothing retries.
                        if (!billingClientImpl.a()) {
                            billingClientImpl.g(l_2.a(2, 3, n.j));
                        } else if (TextUtils.isEmpty(consumeParams.purchaseToken)) {
                            p_2.e("BillingClient", "Please provide a valid purchase token.");
                            billingClientImpl.g(l_2.a(26, 3, n.g));
                        } else if (billingClientImpl.l) {
                            // Run the acknowledge request with a 30 second timeout
                            if (billingClientImpl.f(new ConsumeRunnable(billingClientImpl, consumeParams, requestBuilder, 4), 30000L,
                                    new BillingTimeoutTask(billingClientImpl, requestBuilder, 17, false), billingClientImpl.c()) == null) {
                                billingClientImpl.g(l_2.a(25, 3, billingClientImpl.e()));
                            }
                        } else {
                            billingClientImpl.g(l_2.a(27, 3, n.b));
                        }
                    }
                }
                // The purchase is kept whether it is pending or not, and whether or not a request
                // was sent.
                this.verifiedPurchases.add(purchase);
            } else {
                Log.i("BillingManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            }
        }
        ArrayList purchases = this.verifiedPurchases;
        Log.d("MainViewController", "onPurchasesUpdated " + purchases.size());
        SettingsStore settingsStore = SettingsStore.getInstance(activity);
        // With no verified purchases the premium key is set false; otherwise flags are only set
        // true, so this branch is the only place a flag is cleared.
        if (purchases.size() == 0) {
            settingsStore.putBoolean("com.landelor.learngerman:premium", false);
        } else {
            Iterator verifiedIterator = purchases.iterator();
            while (verifiedIterator.hasNext()) {
                Purchase verifiedPurchase = (Purchase) verifiedIterator.next();
                ArrayList productIds = new ArrayList();
                JSONObject json = verifiedPurchase.c;
                // A productIds array takes precedence over a single productId field, and its
                // entries are read in order.
                if (json.has("productIds")) {
                    JSONArray productIdArray = json.optJSONArray("productIds");
                    if (productIdArray != null) {
                        for (int i = 0; i < productIdArray.length(); i++) {
                            productIds.add(productIdArray.optString(i));
                        }
                    }
                } else if (json.has("productId")) {
                    productIds.add(json.optString("productId"));
                }
                // The first id names the flag: a purchase with productId "premium" writes true to
                // the same key that the empty branch clears.
                String productId = (String) productIds.get(0);
                Log.d("MainViewController", "You are Premium! Congratulations!!! " + productId);
                settingsStore.putBoolean("com.landelor.learngerman:" + productId, true);
            }
        }
        // The activity must be a MainActivity or this cast throws ClassCastException; the UI
        // runnable is posted only after all flags are written.
        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.runOnUiThread(new ActivityRunnable(15, mainActivity));
    }

    /**
     * Every path that doesn't start a bind calls notifyResult on the listener at once. A
     * successful bind returns without doing so, after the k_2 object holding the listener has been
     * stored in h and passed to bindService.
     */
    public final void startSetup(Runnable runnable) {
        BillingClientImpl billingClientImpl = this.billingClient;
        SetupListener setupListener = new SetupListener(this, runnable);
        if (billingClientImpl.a()) {
            p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClientImpl.h(l_2.b(6));
            setupListener.notifyResult(n.i);
            return;
        }
        // Values 1 and 3 return early with log codes 37 and 38. Any other value goes on to bind,
        // with a set to 1 first and reset to 0 if binding fails.
        int state = billingClientImpl.a;
        // Stays 1 only when the first resolved service has null serviceInfo. Otherwise it becomes
        // 41 when no service resolves, 40 for another package or a null name, or 39 when
        // bindService returns false.
        int errorCode = 1;
        if (state == 1) {
            p_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
            BillingResult billingResult = n.d;
            A0_2 logEntry = l_2.a(37, 6, billingResult);
            billingClientImpl.g(logEntry);
            setupListener.notifyResult(billingResult);
            return;
        }
        if (state == 3) {
            p_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            BillingResult closedResult = n.j;
            A0_2 closedLogEntry = l_2.a(38, 6, closedResult);
            billingClientImpl.g(closedLogEntry);
            setupListener.notifyResult(closedResult);
            return;
        }
        billingClientImpl.a = 1;
        p_2.d("BillingClient", "Starting in-app billing setup.");
        billingClientImpl.h = new k_2(billingClientImpl, setupListener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> services = billingClientImpl.e_2.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            errorCode = 41;
        } else {
            // Only the first resolved service is tried, and only if it belongs to
            // com.android.vending.
            ServiceInfo serviceInfo = services.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String serviceName = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && serviceName != null) {
                    ComponentName componentName = new ComponentName(packageName, serviceName);
                    // The component and the library version extra go on a copy, leaving the query
                    // intent unchanged.
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(componentName);
                    intent2.putExtra("playBillingLibraryVersion", billingClientImpl.b);
                    // Flag 1 is Context.BIND_AUTO_CREATE.
                    if (billingClientImpl.e_2.bindService(intent2, billingClientImpl.h, 1)) {
                        p_2.d("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    p_2.e("BillingClient", "Connection to Billing service is blocked.");
                    errorCode = 39;
                } else {
                    p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                    errorCode = 40;
                }
            }
        }
        // Resetting a to 0 lets a later startSetup call try to bind again instead of taking the
        // early return for 1.
        billingClientImpl.a = 0;
        p_2.d("BillingClient", "Billing service unavailable on device.");
        BillingResult unavailableResult = n.c;
        A0_2 unavailableLogEntry = l_2.a(errorCode, 6, unavailableResult);
        billingClientImpl.g(unavailableLogEntry);
        setupListener.notifyResult(unavailableResult);
    }

    /**
     * Ends a ready client's connection and drops the client; a client that never connected is left
     * as it is.
     */
    public final void destroy() {
        BillingClientImpl client = this.billingClient;
        if (client != null && client.isReady()) {
            client.endConnection();
            // startSetup dereferences billingClient without a null check, so it must not be called
            // after this.
            this.billingClient = null;
        }
    }
}

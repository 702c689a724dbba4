// Stand-in for Play Billing's BillingClientImpl, the one billing client. The code names it
// M0.a_2, billingcore.BillingClientImpl, billingclient.BillingClientImpl and
// billingcore.BillingConnection, and calls some of its members under two names (a() and isReady(),
// g() and logBillingEvent(), f() and submitAsync(), b() and queryPurchasesAsync(), ...); each pair
// is one member here. No Play billing service exists on this host: the client never becomes ready
// (state a only reaches 2 once a service is bound), so every query answers SERVICE_DISCONNECTED.
package billingcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.A0_2;
import com.google.android.gms.internal.play_billing.D0_2;

import M0.k_2;
import app.events.EventTransformer;
import requests.ConsumeParams;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b = "6.0.1";
    public final String libraryVersion = b;
    public final Context e_2;
    public final Context context;
    public k_2 h;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ReceiverManager broadcastManager;
    public ExecutorService executor;
    // What the connected service supports; nothing is supported without a service.
    public boolean i;
    public boolean subscriptionsSupported;
    public boolean l;
    public boolean p;
    public boolean productDetailsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemPurchaseSupported;
    public boolean offerTokensSupported;
    public boolean skuPackageNameSupported;
    public boolean pendingPurchasesEnabled = true;
    public boolean alternativeBillingEnabled;

    public BillingClientImpl(EventTransformer pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.e_2 = context.getApplicationContext();
        this.context = this.e_2;
        this.broadcastManager = new ReceiverManager(listener);
    }

    public boolean isReady() {
        return a == 2 && h != null;
    }

    public boolean a() {
        return isReady();
    }

    /** Logs a failure event; nothing is logged here. */
    public void logBillingEvent(A0_2 event) {
    }

    public void g(A0_2 event) {
        logBillingEvent(event);
    }

    /** Logs a success event; nothing is logged here. */
    public void h(D0_2 event) {
    }

    public Handler c() {
        return handler;
    }

    /** The result that explains why a request could not be sent. */
    public BillingResult e() {
        return a == 0 || a == 3 ? BillingResponseCode.SERVICE_DISCONNECTED : BillingResponseCode.ERROR;
    }

    /** Runs the request off the main thread; the timeout task runs if it has not finished in time. */
    public Future submitAsync(Callable request, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        Future future = executor.submit(request);
        timeoutHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    public Future f(Callable request, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        return submitAsync(request, timeoutMillis, onTimeout, timeoutHandler);
    }

    /** Without a connected service the answer is SERVICE_DISCONNECTED and an empty list. */
    public void queryPurchasesAsync(ConsumeParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(BillingResponseCode.SERVICE_DISCONNECTED, new ArrayList());
    }

    public void b(ConsumeParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params, listener);
    }

    /** Hands a purchase-flow result to the purchases-updated listener, with no purchases. */
    public void deliverResult(BillingResult result) {
        broadcastManager.purchasesUpdatedListener.onPurchasesUpdated2(result, null);
    }

    /**
     * Unlike Play Billing, the broadcast receiver is not unregistered here.
     */
    public void endConnection() {
        if (h != null && a == 2) {
            e_2.unbindService(h);
        }
        h = null;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        a = 3;
    }
}

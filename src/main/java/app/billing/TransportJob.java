/*
 * A `Runnable` that does one of two jobs, chosen by `kind`. Kind 0, built from a billing manager,
 * validates a product-details request for the "premium" in-app product and sends it. Results reach
 * the given `PagerTitleProvider` through a `CompatWrapper`, and failures before sending are
 * reported at once with an empty list. Kind 1 encodes a transport event with the backend named by
 * its context and passes storage to the runtime's work scheduler, logging any failure.
 */
package app.billing;

import requests.ConsumeRunnable;
import requests.ProductParamsBuilder;

import billingcore.BillingClientImpl;
import billingcore.BillingResponseCode;
import billingcore.BillingResult;
import billingcore.BillingResultFactory;
import billingcore.Product;
import billingcore.ProductDetailsParams;
import billingcore.SkuDetailsListener;

import transport.TransportContext;
import transport.TransportEvent;

import eventstore.EventStore;

import ads.binder.CompatWrapper;

import backends.TransportBackend;

import collect.BaseList;
import collect.SingletonIterator;
import collect.SingletonList;

import compat.RequestBuilder;

import encoding.EventEncoder;

import scheduling.ActionTask;
import scheduling.TransportRuntime;

import synchronization.WorkScheduler;

import tasks.BillingTimeoutTask;

import com.google.android.gms.internal.play_billing.n;
import com.google.android.gms.internal.play_billing.p_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.logging.Logger;

public final class TransportJob implements Runnable {
    public final int kind; // 0 = product details query, 1 = transport event scheduling
    public final Object owner;
    /**
     * Holds the product id for kind 0 and the transport context for kind 1.
     */
    public final Object subType;
    /**
     * Holds the product type for kind 0 and the callback request builder for kind 1.
     */
    public final Object inAppType;
    /**
     * Holds the `SkuDetailsListener` for kind 0 and the transport event for kind 1.
     */
    public final Object payload;

    public TransportJob(BillingManager owner, PagerTitleProvider payload) {
        kind = 0;
        this.owner = owner;
        subType = "premium";
        inAppType = "inapp";
        this.payload = payload;
    }

    public TransportJob(Object owner, Object context, Object builder, Object payload) {
        kind = 1;
        this.owner = owner;
        subType = context;
        inAppType = builder;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object owner = this.owner;
        Object payload = this.payload;
        Object inAppType = this.inAppType;
        Object subType = this.subType;
        switch (kind) {
            case 0: {
                BillingManager manager = (BillingManager) owner;
                manager.getClass();

                ProductDetailsParams params = new ProductDetailsParams();
                ProductParamsBuilder builder = new ProductParamsBuilder();
                builder.productId = (String) subType;
                builder.productType = (String) inAppType;
                // The checks run in order: first-party type, missing id, missing type. With this
                // constructor's "premium" and "inapp" values, none of them throws.
                if ("first_party".equals(builder.productType)) {
                    throw new IllegalArgumentException(
                      "Serialized doc id must be " + "provided for first party products.");
                } else if (builder.productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                } else if (builder.productType == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                } else {
                    Product product = new Product(builder);
                    // Reads the static field, which initializes the class first.
                    int initState = BaseList.INIT_STATE;
                    SingletonList products = new SingletonList(product);
                    if (products.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    } else {
                        // Collects the product types across all products, skipping
                        // "play_pass_subs"; more than one distinct type is rejected once iteration
                        // is done.
                        HashSet set = new HashSet();
                        n iterator = products.unmodifiableIterator();

                        while (true) {
                            SingletonIterator current = (SingletonIterator) iterator;
                            // Stops once the iterator has handed out its element.
                            if (!!current.done) {
                                if (set.size() > 1) {
                                    throw new IllegalArgumentException(
                                      "All products should be of the same product type.");
                                }

                                params.productList = com.google.android.gms.internal.play_billing.e.l(products);
                                ProductDetailsParams request = new ProductDetailsParams();
                                // A fresh params object carries only the product list into the
                                // request.
                                request.productList = params.productList;
                                BillingClientImpl client = manager.billingClient;
                                SkuDetailsListener listener = (SkuDetailsListener) payload;
                                CompatWrapper compatWrapper = new CompatWrapper(7, (PagerTitleProvider) listener);
                                ArrayList emptyList;
                                BillingResult result;
                                // Three cases answer at once with an empty list: a disconnected
                                // client, product details unsupported (flag `p`), or `f` returning
                                // null when scheduling the request with its 30,000 ms timeout
                                // task. Otherwise the reply comes later through `compatWrapper`,
                                // and `run` returns here.
                                if (!client.a()) {
                                    result = BillingResponseCode.SERVICE_DISCONNECTED;
                                    client.g(BillingResultFactory.failureLog(2, 7, result));
                                    emptyList = new ArrayList();
                                } else if (!client.p) {
                                    p_2.e("BillingClient", "Querying product details is not supported.");
                                    result = BillingResponseCode.PRODUCT_DETAILS_UNSUPPORTED;
                                    client.g(BillingResultFactory.failureLog(20, 7, result));
                                    emptyList = new ArrayList();
                                } else if (client.f(new ConsumeRunnable(client, request, compatWrapper, 1), 30000L,
                                  new BillingTimeoutTask(client, compatWrapper, 15, false), client.c()) == null) {
                                    // For a scheduling failure, the reported result comes from
                                    // `client.e()`.
                                    result = client.e();
                                    client.g(BillingResultFactory.failureLog(25, 7, result));
                                    emptyList = new ArrayList();
                                } else {
                                    return;
                                }

                                compatWrapper.onResult(result, emptyList);
                                return;
                            }

                            Product item = (Product) current.next();
                            // `item.b` is the product's type; "play_pass_subs" is left out of the
                            // same-type check.
                            if (!"play_pass_subs".equals(item.b)) {
                                set.add(item.b);
                            }
                        }
                    }
                }
            }
            default: {
                TransportContext context = (TransportContext) subType;
                RequestBuilder callback = (RequestBuilder) inAppType;
                TransportEvent event = (TransportEvent) payload;
                TransportRuntime runtime = (TransportRuntime) owner;
                runtime.getClass();
                Logger logger = TransportRuntime.LOGGER;
                try {
                    // The backend is looked up by the context's backend name; an unregistered name
                    // only logs a warning and nothing is stored.
                    TransportBackend backend = runtime.backendRegistry.get(context.backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + context.backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // The event is encoded by the backend before storage, so the scheduler
                        // receives the encoded form.
                        TransportEvent encode = ((EventEncoder) backend).encode(event);
                        WorkScheduler ws = runtime.workScheduler;
                        // Storage runs through `runGuarded` on the work scheduler, with an
                        // `ActionTask` of mode 0 holding the runtime, context and encoded event.
                        ActionTask runnable = new ActionTask(runtime, context, encode, 0);
                        ((EventStore) ws).runGuarded(runnable);
                    }
                    callback.getClass();
                } catch (Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                    callback.getClass();
                }
            }
        }
    }
}

package app.billing;

import android.util.Log;

import billingcore.BillingClientStateListener;
import billingcore.BillingResult;

/**
 * Hears the end of billing setup for one BillingManager: on response code 0 the manager is marked
 * connected and the waiting task runs; any other code leaves it disconnected.
 */
public final class SetupListener implements BillingClientStateListener {
    public final BillingManager manager;
    public final Runnable onSuccess;

    public SetupListener(BillingManager manager, Runnable onSuccess) {
        this.manager = manager;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void notifyResult(BillingResult billingResult) {
        Log.d("BillingManager", "Setup finished. Response code: " + billingResult.b);
        // Only code 0 marks the manager connected and runs onSuccess. connectionState is set after
        // onSuccess, so onSuccess still sees the previous state.
        if (billingResult.b == 0) {
            manager.connected = true;
            if (onSuccess != null) {
                onSuccess.run();
            }
        }
        manager.connectionState = billingResult.b;
    }

    /**
     * Clears connected but leaves connectionState at the last setup code.
     */
    @Override
    public final void onServiceDisconnected() {
        manager.connected = false;
    }
}

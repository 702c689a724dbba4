/*
 * Runs one of two billing steps for a BillingManager, chosen by mode. Mode 0 calls launchUpgrade
 * on the main activity's upgrade dialog when one is set, then runs a mode-1 task directly if the
 * manager is connected, or hands it to startSetup otherwise. Any other mode queries in-app
 * purchases asynchronously.
 */
package app.billing;

import billingcore.BillingClientImpl;

import com.landelor.leanlanguagenew.MainActivity;

import requests.ConsumeParams;

import app.lesson.UpgradeDialogFragment;

public final class ConnectionTask implements Runnable {

    public final int mode;
    public final BillingManager owner;

    private void onConnected() {

        final BillingManager mgr = this.owner;

        // The manager's activity must be a MainActivity, or this cast throws ClassCastException.
        final MainActivity activity = (MainActivity) mgr.activity;
        final UpgradeDialogFragment dialog = activity.dialog;

        if(dialog != null)
            dialog.launchUpgrade(activity);

        final ConnectionTask task = new ConnectionTask(mgr, 1);
        if(mgr.connected) {
            task.run();
        }
        else {
            mgr.startSetup(task);
        }
    }

    private void queryInventory() {

        final BillingManager mgr = this.owner;
        final BillingClientImpl impl = mgr.billingClient;
        final ConsumeParams params = new ConsumeParams(2);
        params.productType = "inapp";
        // The purchase list is reported to a PagerTitleProvider built with mode 0 and this
        // manager.
        impl.queryPurchasesAsync(new ConsumeParams(params), new PagerTitleProvider(0, mgr));
    }

    public ConnectionTask(BillingManager owner, int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                onConnected();
                return;
            }
            default: {
                queryInventory();
            }
        }
    }

}

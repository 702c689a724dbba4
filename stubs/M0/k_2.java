// Stand-in for Play Billing's BillingServiceConnection (the client's ServiceConnection to Play's
// billing service). This stand-in cannot speak the service's protocol, so a connection that does
// come up still reports BILLING_UNAVAILABLE.
package M0;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import billingcore.BillingClientImpl;
import billingcore.BillingClientStateListener;
import billingcore.BillingResponseCode;

public class k_2 implements ServiceConnection {
    public final BillingClientImpl client;
    public final BillingClientStateListener listener;

    public k_2(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 0;
        listener.notifyResult(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        listener.onServiceDisconnected();
    }
}

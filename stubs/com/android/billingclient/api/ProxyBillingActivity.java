// Stand-in for Play Billing's ProxyBillingActivity, which would show Play's purchase screen. The flow
// never gets a buy intent here, so it is never started.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}

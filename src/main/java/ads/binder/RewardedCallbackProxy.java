/*
 * Binder proxy bound to the remote rewarded ad callback interface descriptor.
 */
package ads.binder;

import android.os.IBinder;

public final class RewardedCallbackProxy extends BinderProxy
{
    public RewardedCallbackProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback", 0);
    }
}

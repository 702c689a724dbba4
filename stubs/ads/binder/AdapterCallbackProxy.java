// Stand-in for the Google Mobile Ads mediation adapter callback binder proxy (IMediationAdapterCallback).
package ads.binder;

import android.os.IBinder;

public class AdapterCallbackProxy extends BinderProxy {
    public AdapterCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener", 0);
    }
}

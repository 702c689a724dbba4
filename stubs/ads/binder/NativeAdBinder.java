// Stand-in for the Google Mobile Ads native ad attribution binder proxy (INativeAdAttribution).
package ads.binder;

import android.os.IBinder;

public class NativeAdBinder extends BinderProxy {
    public NativeAdBinder(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo", 0);
    }
}

// Stand-in for the Google Mobile Ads native custom template ad binder proxy (INativeCustomTemplateAd).
package ads.binder;

import android.os.IBinder;

public class NativeTemplateAdWrapper extends BinderProxy {
    public NativeTemplateAdWrapper(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", 0);
    }
}

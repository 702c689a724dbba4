// Stand-in for the Google Mobile Ads native ad image binder proxy used by the attribution code.
package ads.binder;

import android.os.IBinder;

public class AdImageProxy extends BinderProxy implements AdImageInterface {
    public AdImageProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeAdImage", 0);
    }
}

/*
 * Binder proxy bound to the remote banner callback interface descriptor.
 */
package ads.binder;

import android.os.IBinder;

public final class BannerCallbackProxy extends BinderProxy
{
    public BannerCallbackProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback", 0);
    }
}

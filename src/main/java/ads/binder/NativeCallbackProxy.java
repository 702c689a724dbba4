/*
 * Binder proxy bound to the remote native ad callback interface descriptor.
 */
package ads.binder;

import android.os.IBinder;

public final class NativeCallbackProxy extends BinderProxy
{
    public NativeCallbackProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback", 0);
    }
}

/*
 * Binder proxy whose descriptor and third argument come from the caller.
 */
package ads.binder;

import android.os.IBinder;

public final class RtbCallbackProxy extends BinderProxy
{
    public RtbCallbackProxy(IBinder iBinder, String descriptor, int bufferLength)
    {
        super(iBinder, descriptor, bufferLength);
    }
}

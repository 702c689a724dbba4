/*
 * Binder proxy whose descriptor and third argument come from the caller.
 */
package ads.binder;

import android.os.IBinder;

public final class RtbProxy extends BinderProxy
{
    public RtbProxy(IBinder iBinder, String descriptor, int bufferLength)
    {
        super(iBinder, descriptor, bufferLength);
    }
}

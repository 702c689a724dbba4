/*
 * Binder proxy exposed as an IInterface, with all behavior inherited from BinderProxy.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

public final class ProxyBinderOne extends BinderProxy implements IInterface {
    public ProxyBinderOne(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

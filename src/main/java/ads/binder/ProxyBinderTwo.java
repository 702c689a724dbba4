/*
 * Binder proxy exposed as MuteInterface; BinderProxy supplies all transport behavior.
 */
package ads.binder;

import android.os.IBinder;

public final class ProxyBinderTwo extends BinderProxy implements MuteInterface {
    public ProxyBinderTwo(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

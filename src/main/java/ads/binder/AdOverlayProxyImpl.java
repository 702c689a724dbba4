/*
 * BinderProxy whose interface descriptor and integer argument are supplied by the caller instead
 * of being fixed in the class.
 */
package ads.binder;

import android.os.IBinder;

public final class AdOverlayProxyImpl extends BinderProxy {
    public AdOverlayProxyImpl(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

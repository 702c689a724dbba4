/*
 * Client-side proxy that binds an IBinder to the ad overlay interface descriptor, passing 0 as the
 * third BinderProxy argument, and adds no calls.
 */
package ads.binder;

import android.os.IBinder;

public final class AdOverlayProxy extends BinderProxy implements AdOverlay {
    public AdOverlayProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay", 0);
    }
}

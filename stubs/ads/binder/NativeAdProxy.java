// Stand-in for the Google Mobile Ads unified native ad binder proxy (INativeAd / IUnifiedNativeAd).
package ads.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class NativeAdProxy extends BinderProxy {
    public NativeAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd", 0);
    }

    public NativeAdBinder getController() throws RemoteException {
        Parcel reply = transactAndRead(obtainData(), 31);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : new NativeAdBinder(binder);
    }
}

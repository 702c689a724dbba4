// Stand-in for the Google Mobile Ads mute-this-ad reason binder proxy.
package adclient;

import ads.binder.BinderProxy;
import android.os.IBinder;

public class MuteReasonProxy extends BinderProxy implements MuteReason {
    public MuteReasonProxy(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }
}

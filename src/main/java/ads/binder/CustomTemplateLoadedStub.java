/*
 * Handles binder transaction code 1 on the template-loaded listener interface. It reads the
 * template-ad binder and caches a TemplateAdHolder in the listener's state, creating it only once
 * under a lock. It then asks the ad for its template id over binder call 4, only so it can be
 * logged. Next it stores the holder in the mediation listener's state and notifies that listener's
 * delegate that the ad loaded. Unlike the click stub, the adapter is taken from the delegate field
 * and is not checked for null before use.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.ads.mediation.NativeAdListener;
import common.ObjectUtil;
import core.ConfigHolder;
import logging.AppLogger;

public final class CustomTemplateLoadedStub extends StubBase implements CustomTemplateLoadedListener {
    public final ConfigHolder listener;

    public CustomTemplateLoadedStub(ConfigHolder configHolder) {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
        this.listener = configHolder;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        String string;
        // Unknown transaction codes are rejected without reading or replying.
        if (i != 1) {
            return false;
        }
        NativeTemplateAdWrapper templateAd;
        IBinder strongBinder = parcel.readStrongBinder();
        if (strongBinder == null) {
            templateAd = null;
        } else {
            // In the same process this returns the local object; otherwise the raw binder is
            // wrapped in a proxy.
            IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            templateAd = iInterfaceQueryLocalInterface instanceof NativeTemplateAdWrapper ? (NativeTemplateAdWrapper) iInterfaceQueryLocalInterface : new NativeTemplateAdWrapper(strongBinder);
        }
        ParcelHelper.checkEnd(parcel);
        ConfigHolder configHolder = this.listener;
        NativeAdListener adapterHolder = (NativeAdListener) configHolder.delegate;
        TemplateAdHolder templateAdHolder;
        // A holder cached by an earlier callback wins, and this call's binder is then ignored.
        synchronized (configHolder) {
            templateAdHolder = (TemplateAdHolder) configHolder.state;
            if (templateAdHolder == null) {
                templateAdHolder = new TemplateAdHolder(templateAd);
                configHolder.state = templateAdHolder;
            }
        }
        ConfigHolder configHolder2 = (ConfigHolder) adapterHolder.mediationListener;
        // Throws NullPointerException if the adapter has no mediation listener.
        configHolder2.getClass();
        ObjectUtil.checkThread();
        try {
            BinderProxy binderProxy = templateAdHolder.ad;
            // The reply parcel is recycled only after its string has been read.
            Parcel parcelE = binderProxy.transactAndRead(binderProxy.obtainData(), 4);
            string = parcelE.readString();
            parcelE.recycle();
        } catch (RemoteException e) {
            AppLogger.error("", e);
            // On failure the id becomes null, and String.valueOf logs it as the text "null".
            string = null;
        }
        AppLogger.debug("Adapter called onAdLoaded with template id ".concat(String.valueOf(string)));
        // The holder is stored before the delegate is notified, so the state is already set when
        // the notification runs.
        configHolder2.state = templateAdHolder;
        try {
            ((TemplateAdInterface) configHolder2.delegate).notifyAdLoaded();
        } catch (RemoteException e2) {
            AppLogger.warn(e2);
        }
        // The reply is written even if the notification failed.
        parcel2.writeNoException();
        return true;
    }
}

/*
 * Handles binder transaction code 1 on the custom-click listener interface. It reads a template-ad
 * binder and a string argument from the request parcel, then forwards a custom-click notification
 * to the delegate reached through the listener's NativeAdListener. The template-ad holder is
 * created lazily under a lock on the shared ConfigHolder and cached in its state, so repeated
 * clicks reuse one wrapper.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.ads.mediation.NativeAdListener;
import core.ConfigHolder;
import logging.AppLogger;

public final class CustomClickListenerStub extends StubBase implements CustomClickListener {
    /**
     * Shared with other callbacks: its extra holds the adapter, its state caches the
     * TemplateAdHolder, and the object itself is the lock.
     */
    public final ConfigHolder listener;

    public CustomClickListenerStub(ConfigHolder configHolder) {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
        this.listener = configHolder;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Any other transaction code returns false without touching either parcel.
        if (i == 1) {
            NativeTemplateAdWrapper templateAd;
            IBinder strongBinder = parcel.readStrongBinder();
            if (strongBinder == null) {
                templateAd = null;
            } else {
                // In the same process this returns the local object; otherwise the raw binder is
                // wrapped in a NativeTemplateAdWrapper proxy.
                IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
                templateAd = iInterfaceQueryLocalInterface instanceof NativeTemplateAdWrapper ? (NativeTemplateAdWrapper) iInterfaceQueryLocalInterface : new NativeTemplateAdWrapper(strongBinder);
            }
            String string = parcel.readString();
            ParcelHelper.checkEnd(parcel);
            ConfigHolder configHolder = this.listener;
            NativeAdListener adapterHolder = (NativeAdListener) configHolder.extra;
            // With no adapter attached the click is dropped, but a successful reply is still
            // written.
            if (adapterHolder != null) {
                TemplateAdHolder templateAdHolder;
                // Only the first callback's template ad is kept; later callbacks reuse the cached
                // holder and ignore the binder they received.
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
                try {
                    ((TemplateAdInterface) configHolder2.delegate).notifyCustomClick(templateAdHolder.ad, string);
                } catch (RemoteException e) {
                    // The remote failure is only logged, so the caller still receives a normal
                    // reply.
                    AppLogger.warn(e);
                }
            }
            parcel2.writeNoException();
            return true;
        }
        return false;
    }
}

/*
 * Handles the app-event call arriving over Binder. Transaction code 1 carries two strings, which
 * go to the adapter listener held in the wrapped listener's config holder. Any other code returns
 * false without writing a reply.
 */
package ads.binder;

import android.os.Parcel;
import android.os.RemoteException;
import adclient.AppEventListener;
import listeners.ConfigHolder;
import common.ObjectUtil;
import logging.AppLogger;

public final class AppEventListenerStub extends BinderStubBase implements AppEventListener {
  public static final int defaultFlags = 0;

  public final com.google.ads.mediation.AppEventAdListener listener;

  public AppEventListenerStub(com.google.ads.mediation.AppEventAdListener listener) {
    super("com.google.android.gms.ads.internal.client.IAppEventListener");
    this.listener = listener;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) {
    if (code == 1) {
      String str1 = data.readString();
      String str2 = data.readString();
      ParcelHelper.finishReading(data);
      ConfigHolder holder = (ConfigHolder) this.listener.mediationListener;
      ObjectUtil.checkThread();
      AppLogger.log("Adapter called onAppEvent.");
      try {
        ((MediationAdapterListener) holder.adapterListener).onAppEvent(str1, str2);
      } catch (RemoteException e) {
        // The exception is logged rather than rethrown, so the no-exception reply below is still
        // written and the call reports success.
        AppLogger.logException(e);
      }
      reply.writeNoException();
      return true;
    }
    return false;
  }
}

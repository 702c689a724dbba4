// Stand-in for the Google Mobile Ads mediation adapter listener binder proxy; each call sends its transaction code.
package ads.binder;

import adclient.AdMetadataParcel;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class MediationAdapterListenerProxy extends BinderProxy implements MediationAdapterListener {
    public MediationAdapterListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener", 0);
    }

    @Override
    public void onAdOpened() throws RemoteException {
        send(obtainData(), 1);
    }

    @Override
    public void onAdLeftApplication() throws RemoteException {
        send(obtainData(), 2);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(errorCode);
        send(data, 3);
    }

    @Override
    public void onAdClicked() throws RemoteException {
        send(obtainData(), 6);
    }

    /**
     * Sends no transaction, so the remote listener never hears of a reward. The SDK's proxy
     * marshals this call like every other callback.
     */
    @Override
    public void onRewarded(String type, int amount) throws RemoteException {
    }

    @Override
    public void onAdLoaded(NativeTemplateAdWrapper wrapper, String message) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(message);
        send(data, 10);
    }

    @Override
    public void onVideoEnd() throws RemoteException {
        send(obtainData(), 20);
    }

    @Override
    public void onAdMetadata(AdMetadataParcel metadata) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, metadata);
        send(data, 23);
    }

    @Override
    public void onAppEvent(String name, String info) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(name);
        data.writeString(info);
        send(data, 9);
    }

    @Override
    public void onAdClosed() throws RemoteException {
        send(obtainData(), 5);
    }
}

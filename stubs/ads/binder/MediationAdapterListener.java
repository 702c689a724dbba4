// Stand-in for the Google Mobile Ads mediation adapter listener interface (IMediationAdapterListener).
package ads.binder;

import android.os.IInterface;
import android.os.RemoteException;

public interface MediationAdapterListener extends IInterface {
    void onAdOpened() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onRewarded(String type, int amount) throws RemoteException;

    void onAdLoaded(NativeTemplateAdWrapper wrapper, String message) throws RemoteException;

    void onVideoEnd() throws RemoteException;

    void onAdMetadata(adclient.AdMetadataParcel metadata) throws RemoteException;

    void onAppEvent(String name, String info) throws RemoteException;

    void onAdClosed() throws RemoteException;
}

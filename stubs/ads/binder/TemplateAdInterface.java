// Stand-in for the Google Mobile Ads mediation listener calls for custom template ads (custom click, ad loaded).
package ads.binder;

import android.os.RemoteException;

public interface TemplateAdInterface {
    void notifyCustomClick(NativeTemplateAdWrapper ad, String assetName) throws RemoteException;

    void notifyAdLoaded() throws RemoteException;
}

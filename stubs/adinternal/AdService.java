// Stand-in for the Google Mobile Ads IAdManager binder interface (isLoading).
package adinternal;

import android.os.RemoteException;

public interface AdService {
    boolean isLoading() throws RemoteException;
}

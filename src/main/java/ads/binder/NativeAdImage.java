/*
 * Binder interface for a native ad image: the drawable comes back as a remote object, and the URI,
 * scale, orientation and sampling come back as plain values.
 */
package ads.binder;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.RemoteObject;

public interface NativeAdImage extends IInterface {
    RemoteObject getDrawable() throws RemoteException;

    double getScale() throws RemoteException;

    Uri getUri() throws RemoteException;

    int getOrientation() throws RemoteException;

    int getSampling() throws RemoteException;
}

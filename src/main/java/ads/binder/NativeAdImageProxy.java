/*
 * Client-side proxy for the native ad image interface. Each getter sends an empty request parcel
 * under its own transaction code, reads one value from the reply, and recycles the reply before
 * returning it. The codes are 1 for the drawable, 2 for the uri, 3 for the scale, 4 for the
 * orientation and 5 for the sampling. They must match the remote side's numbering, or values will
 * be misread.
 */
package ads.binder;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.RemoteObject;
import wrapper.RemoteObjectWrapper;

public final class NativeAdImageProxy extends BinderProxy implements NativeAdImage {
    public NativeAdImageProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage", 0);
    }

    @Override
    public final RemoteObject getDrawable() throws RemoteException {
        Parcel transact = transact(obtainParcel(), 1);
        // The drawable travels as a strong binder and is rewrapped as a RemoteObject;
        // NativeAdImageHolder later unwraps it.
        RemoteObject v = RemoteObjectWrapper.asInterface(transact.readStrongBinder());
        transact.recycle();
        return v;
    }

    @Override
    public final double getScale() throws RemoteException {
        Parcel transact = transact(obtainParcel(), 3);
        double readDouble = transact.readDouble();
        transact.recycle();
        return readDouble;
    }

    @Override
    public final Uri getUri() throws RemoteException {
        android.os.Parcel transact = transact(obtainParcel(), 2);
        // The reply value is read through ParcelHelper using Uri.CREATOR.
        Uri uri = (Uri) ParcelHelper.readParcelable(transact, Uri.CREATOR);
        transact.recycle();
        return uri;
    }

    @Override
    public final int getOrientation() throws RemoteException {
        android.os.Parcel transact = transact(obtainParcel(), 4);
        int readInt = transact.readInt();
        transact.recycle();
        return readInt;
    }

    @Override
    public final int getSampling() throws RemoteException {
        android.os.Parcel transact = transact(obtainParcel(), 5);
        int readInt = transact.readInt();
        transact.recycle();
        return readInt;
    }
}

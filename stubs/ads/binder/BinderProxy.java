// Stand-in for the Google Mobile Ads / Play services binder proxy base (BaseProxy): holds the remote binder and its interface name; the code calls the same two operations under several names.
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor, int flags) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel obtainParcel() {
        return obtainData();
    }

    public Parcel createRequest() {
        return obtainData();
    }

    /**
     * Every call here is a blocking transaction with flags 0. There is no one-way send, unlike
     * Play services' BaseProxy, which also offers a one-way transact.
     */
    public Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }

    public Parcel transact(Parcel data, int code) throws RemoteException {
        return transactAndRead(data, code);
    }

    public Parcel transactForReply(Parcel data, int code) throws RemoteException {
        return transactAndRead(data, code);
    }

    public Parcel sendForReply(Parcel data, int code) throws RemoteException {
        return transactAndRead(data, code);
    }

    public void send(Parcel data, int code) throws RemoteException {
        transactAndRead(data, code).recycle();
    }
}

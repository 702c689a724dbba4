/*
 * A second binder client whose two calls share one parcel layout: listener binder, action string,
 * int result, fallback binder. They differ only in transaction code, and each returns the reply's
 * single binder wrapped as a RemoteObject before recycling the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.binder.BinderProxy;
import ads.parcel.ParcelUtil;
import wrapper.RemoteObject;
import wrapper.RemoteObjectWrapper;

public final class ServiceProxyAlt extends BinderProxy {

    public ServiceProxyAlt(IBinder binder, String interfaceName, int version) {
        super(binder, interfaceName, version);
    }

    /**
     * Sent under code 2; the layout matches openChannelAlt, so the receiver tells the two apart
     * only by the code.
     */
    public final RemoteObject createSession(RemoteObjectWrapper listener, String action, int result, RemoteObjectWrapper fallback) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeBinder(data, listener);
        data.writeString(action);
        data.writeInt(result);
        ParcelUtil.writeBinder(data, fallback);
        Parcel reply = transact(data, 2);
        RemoteObject channel = RemoteObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return channel;
    }

    /**
     * Sent under code 3.
     */
    public final RemoteObject openChannelAlt(RemoteObjectWrapper listener, String action, int result, RemoteObjectWrapper fallback) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeBinder(data, listener);
        data.writeString(action);
        data.writeInt(result);
        ParcelUtil.writeBinder(data, fallback);
        Parcel reply = transact(data, 3);
        RemoteObject channel = RemoteObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return channel;
    }
}

/*
 * Client stubs for a remote binder service: each call writes a listener binder, an action string
 * and an int or flag into a data parcel, plus more fields in some calls, then sends it under a
 * fixed transaction code. Each returns the single binder read from the reply, wrapped as a
 * RemoteObject. Parcels are positional, so the write order and code in each method must match what
 * the receiving side reads.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.binder.BinderProxy;
import ads.parcel.ParcelUtil;
import wrapper.RemoteObject;
import wrapper.RemoteObjectWrapper;

public final class ServiceProxy extends BinderProxy {

    /**
     * Layout is listener, action, result under code 2; the binder is wrapped before the reply is
     * recycled, since a recycled parcel must not be read.
     */
    public final RemoteObject createSession(RemoteObjectWrapper listener, String action, int result) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeBinder(data, listener);
        data.writeString(action);
        data.writeInt(result);
        Parcel reply = transact(data, 2);
        RemoteObject channel = RemoteObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return channel;
    }

    /**
     * Same three-field layout as createSession, sent under code 4.
     */
    public final RemoteObject openChannelCached(RemoteObjectWrapper listener, String action, int result) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeBinder(data, listener);
        data.writeString(action);
        data.writeInt(result);
        Parcel reply = transact(data, 4);
        RemoteObject channel = RemoteObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return channel;
    }

    /**
     * Appends the fallback binder after the int, giving four fields under code 8.
     */
    public final RemoteObject openChannelWith(RemoteObjectWrapper listener, String action, int result, RemoteObjectWrapper fallback) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeBinder(data, listener);
        data.writeString(action);
        data.writeInt(result);
        ParcelUtil.writeBinder(data, fallback);
        Parcel reply = transact(data, 8);
        RemoteObject channel = RemoteObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return channel;
    }

    /**
     * The flag travels as int 1 or 0, followed by the long timeout, under code 7.
     */
    public final RemoteObject openChannelTimed(RemoteObjectWrapper listener, String action, boolean flag, long timeout) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeBinder(data, listener);
        data.writeString(action);
        data.writeInt(flag ? 1 : 0);
        data.writeLong(timeout);
        Parcel reply = transact(data, 7);
        RemoteObject channel = RemoteObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return channel;
    }

    public ServiceProxy(IBinder binder, String interfaceName, int version) {
        super(binder, interfaceName, version);
    }
}

// Stand-in for the Google Mobile Ads binder stub base (BaseStub): a local Binder whose transactions go to a 3-argument onTransact.
package ads.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStubBase extends Binder implements IInterface {
    public BinderStubBase(String descriptor) {
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Binder's own handling, such as INTERFACE_TRANSACTION, is never reached here.
     */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return onTransact(code, data, reply);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}

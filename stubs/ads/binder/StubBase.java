// Stand-in for the Google Mobile Ads binder stub base (BaseStub) where the code names its 3-argument
// dispatch dispatchTransaction: the same local Binder as BinderStubBase.
package ads.binder;

import android.os.Parcel;
import android.os.RemoteException;

public class StubBase extends BinderStubBase {
    public StubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        return dispatchTransaction(code, data, reply);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}

/*
 * Forwards an ad failure to a remote banner callback over binder.
 */
package ads.binder;

import android.os.Parcel;
import android.os.RemoteException;

public final class BannerCallbackNotifier implements mediation.FailureCallback
{
    /**
     * Selects the branch in onFailure; both branches send the same call.
     */
    public final int type;
    public final BannerCallbackProxy proxy;

    public BannerCallbackNotifier(BannerCallbackProxy proxy, int type)
    {
        this.type = type;
        this.proxy = proxy;
    }

    /**
     * The failure is turned into its parcelable form, written into a data parcel obtained from the
     * proxy and sent with transaction code 3. A RemoteException is logged and not rethrown, so the
     * caller never learns of a failed delivery.
     */
    @Override
    public final void onFailure(errors.AdFailure failure) {
        switch (this.type) {
            case 0:
                try {
                    BannerCallbackProxy callback = this.proxy;
                    client.ParcelableFailure parcelable = failure.toParcel();
                    Parcel parcel = callback.obtainData();
                    ParcelHelper.writeParcelable(parcel, parcelable);
                    callback.transact(parcel, 3);
                    return;
                } catch (RemoteException e) {
                    logging.AdLogger.error("", e);
                    return;
                }
            default:
                try {
                    BannerCallbackProxy callback = this.proxy;
                    client.ParcelableFailure parcelable = failure.toParcel();
                    Parcel parcel = callback.obtainData();
                    ParcelHelper.writeParcelable(parcel, parcelable);
                    callback.transact(parcel, 3);
                    return;
                } catch (RemoteException e) {
                    logging.AdLogger.error("", e);
                    return;
                }
        }
    }
}

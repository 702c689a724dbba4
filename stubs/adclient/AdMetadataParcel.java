// Stand-in for the Google Mobile Ads ad metadata parcel (AdMetadata SafeParcelable).
package adclient;

import android.os.Parcel;
import android.os.Parcelable;

public class AdMetadataParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ads.binder.ParcelCreator(0);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing in this stub; a real SafeParcelable writes its fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}

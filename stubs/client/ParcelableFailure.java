// Stand-in for the Google Mobile Ads AdErrorParcel (a failure written into a Parcel).
package client;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableFailure implements Parcelable {
    public final int code;
    public final String message;

    public ParcelableFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain fields, not the SafeParcelable layout the real parcel writes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
        parcel.writeString(message);
    }
}

// Stand-in for the Google Mobile Ads AdError, turned into its parcel for a binder call.
package errors;

import client.ParcelableFailure;

public class AdFailure {
    public final int code;
    public final String message;

    public AdFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ParcelableFailure toParcel() {
        return new ParcelableFailure(code, message);
    }
}

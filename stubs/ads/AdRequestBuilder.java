// Stand-in for the Google Mobile Ads AdRequest.Builder; o(bundle) is addNetworkExtrasBundle.
package ads;

import android.os.Bundle;

public class AdRequestBuilder {
    public final int kind;
    public Bundle networkExtras = new Bundle();

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }

    public AdRequestBuilder o(Bundle extras) {
        this.networkExtras = extras;
        return this;
    }
}

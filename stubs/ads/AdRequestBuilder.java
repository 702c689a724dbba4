// Stand-in for the Google Mobile Ads AdRequest.Builder.
package ads;

import android.os.Bundle;

public class AdRequestBuilder {
    public final int kind;
    public Bundle networkExtras = new Bundle();

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * Replaces the whole extras bundle, unlike the SDK, which keeps one bundle per adapter class.
     */
    public AdRequestBuilder addNetworkExtrasBundle(Bundle extras) {
        this.networkExtras = extras;
        return this;
    }
}

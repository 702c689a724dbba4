// Stand-in for the Google Mobile Ads AdRequest (built from its builder; keeps the network extras).
package ads;

import android.os.Bundle;

public class AdLoadRequest {
    public final Bundle networkExtras;

    public AdLoadRequest(AdRequestBuilder builder) {
        this.networkExtras = builder.networkExtras;
    }
}

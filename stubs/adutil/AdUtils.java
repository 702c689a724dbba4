// Stand-in for the Google Mobile Ads client singletons (zzay) holding the client utilities.
package adutil;

import adclient.AdClient;

public final class AdUtils {
    public static final AdClient client = new AdClient();
}

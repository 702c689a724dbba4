// Stand-in for the Google Mobile Ads flag registry: the lists every flag registers in.
package adclient;

import java.util.ArrayList;

public final class FlagRegistry {
    public final ArrayList registered = new ArrayList();
    public final ArrayList coreConstants = new ArrayList();
}

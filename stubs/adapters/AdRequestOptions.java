// Stand-in for the Google Mobile Ads mediation ad request (MediationAdRequest) as the mediation config exposes it.
package adapters;

import java.util.Set;

public interface AdRequestOptions {
    boolean isVerbose();

    boolean isEnabled();

    Set getIds();

    int getLevel();
}

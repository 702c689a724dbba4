// Stand-in for the Google Mobile Ads mediation load callback's failure method (MediationAdLoadCallback.onFailure).
package mediation;

import errors.AdFailure;

public interface FailureCallback {
    void onFailure(AdFailure failure);
}

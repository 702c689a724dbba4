// Stand-in for the Google Mobile Ads MuteThisAdReason wrapper of its binder.
package wrappers;

import adclient.MuteReason;

public class MuteReasonWrapper {
    public final MuteReason reason;

    public MuteReasonWrapper(MuteReason reason) {
        this.reason = reason;
    }
}

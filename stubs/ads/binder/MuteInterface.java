// Stand-in for the Google Mobile Ads binder interface of the mute/reward proxies (IMuteThisAdReason-like).
package ads.binder;

import android.os.IInterface;

public interface MuteInterface extends IInterface {
}

// Stand-in for the Google Mobile Ads mute-this-ad reason interface (IMuteThisAdReason).
package adclient;

import android.os.IInterface;

public interface MuteReason extends IInterface {
}

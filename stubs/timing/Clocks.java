// Stand-in for the datatransport WallTimeClock / UptimeClock.
package timing;

import android.os.SystemClock;
import time.TimeSource;

public final class Clocks {
    public static final TimeSource wallClock = System::currentTimeMillis;
    public static final TimeSource uptimeClock = SystemClock::elapsedRealtime;
}

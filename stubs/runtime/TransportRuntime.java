// Stand-in for the datatransport TransportRuntime (its clocks and scheduler).
package runtime;

import time.TimeSource;

public class TransportRuntime {
    public TimeSource eventClock = timing.Clocks.wallClock;
    public TimeSource uptimeClock = timing.Clocks.uptimeClock;
    public Object scheduler;
}

// Stand-in for the Google Mobile Ads client singletons with the flag store and the clock.
package client;

import ads.binder.FlagStore;
import time.TimeSource;

public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();

    public final FlagStore flagStore = new FlagStore();
    public final TimeSource clock = timing.Clocks.wallClock;
}

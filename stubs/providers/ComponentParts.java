// Stand-in for the datatransport TransportRuntime_Factory's parts (clocks, scheduler, providers).
package providers;

import client.WorkPlanner;
import provision.Source;
import time.TimeSource;

public class ComponentParts {
    public ContextHolder context;
    public Source backendProvider;
    public Source storeProvider;
    public WorkPlanner scheduler;
    public Source executorProvider;
    public Source synchronizationProvider;
    public TimeSource wallClock;
    public TimeSource uptimeClock;
    public Source metricsProvider;
}

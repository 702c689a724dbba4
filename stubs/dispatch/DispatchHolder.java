// Stand-in for datatransport's WorkInitializer (its event store and work scheduler).
package dispatch;

import synchronization.WorkScheduler;

public class DispatchHolder {
    public Object eventStore;
    public WorkScheduler scheduler;
}

// Stand-in for datatransport's WorkScheduler (schedules an upload for a transport context).
package synchronization;

import transport.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext transportContext, int attemptNumber, boolean force);
}

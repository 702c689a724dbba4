// Stand-in for datatransport's DefaultScheduler: its logger, the backend registry and the
// work scheduler that its schedule task reads, and the executor that the transport hands
// each event to (the code also calls it DefaultScheduler).
package scheduling;

import backends.BackendRegistry;
import synchronization.WorkScheduler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class TransportRuntime {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final BackendRegistry backendRegistry = new BackendRegistry();
    public WorkScheduler workScheduler;
    public Executor executor;
}

// Stand-in for datatransport's DefaultScheduler: the logger f, the backend registry c and the
// synchronization guard e that its schedule task reads, and the executor that the transport hands
// each event to (the code also calls it DefaultScheduler).
package scheduling;

import backends.BackendRegistry;
import synchronization.WorkScheduler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class TransportRuntime {
    public static final Logger f = Logger.getLogger("TransportRuntime");
    public final BackendRegistry c = new BackendRegistry();
    public WorkScheduler e;
    public Executor executor;
}

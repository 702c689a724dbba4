// Stand-in for datatransport's DefaultScheduler as its schedule task reads it: the logger f, the
// backend registry c and the synchronization guard e.
package scheduling;

import backends.BackendRegistry;
import synchronization.WorkScheduler;

import java.util.logging.Logger;

public class TransportRuntime {
    public static final Logger f = Logger.getLogger("TransportRuntime");
    public final BackendRegistry c = new BackendRegistry();
    public WorkScheduler e;
}

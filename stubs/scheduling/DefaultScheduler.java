// Stand-in for the datatransport DefaultScheduler (its executor).
package scheduling;

import java.util.concurrent.Executor;

public class DefaultScheduler {
    public Executor executor;
}

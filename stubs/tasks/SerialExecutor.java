// Stand-in for WorkManager's SerialExecutor (runs queued tasks one after another).
package tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    /**
     * No lock and no record of the active task here, unlike WorkManager, which tracks both.
     */
    public void scheduleNext() {
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}

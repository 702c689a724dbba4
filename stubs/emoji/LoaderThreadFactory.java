// Stand-in for the emoji2 ConcurrencyHelpers thread factory (one named, low-priority thread).
package emoji;

import java.util.concurrent.ThreadFactory;

public class LoaderThreadFactory implements ThreadFactory {
    public final String name;

    public LoaderThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}

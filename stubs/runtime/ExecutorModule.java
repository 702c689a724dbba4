// Stand-in for the datatransport ExecutorModule_ExecutorFactory.
package runtime;

public final class ExecutorModule {
    public static final ExecutorModule instance = new ExecutorModule();
}

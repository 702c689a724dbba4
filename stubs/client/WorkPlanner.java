// Stand-in for the datatransport WorkScheduler module factory (SchedulingModule_WorkSchedulerFactory).
package client;

import providers.ContextHolder;
import provision.Source;
import scheduling.ModuleFactory;

/**
 * Keeps providers only; no get() builds a scheduler.
 */
public class WorkPlanner {
    public final ContextHolder context;
    public final Source eventStore;
    public final ModuleFactory config;

    public WorkPlanner(ContextHolder context, Source eventStore, ModuleFactory config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
    }
}

// Stand-in for the datatransport WorkInitializer_Factory.
package workers;

import client.WorkPlanner;
import provision.Source;

public class WorkStarter {
    public final Object[] parts;

    public WorkStarter(Source executor, Source store, WorkPlanner scheduler, Source guard) {
        // Only stores its four parts; unlike the library factory, it builds nothing.
        this.parts = new Object[]{executor, store, scheduler, guard};
    }
}

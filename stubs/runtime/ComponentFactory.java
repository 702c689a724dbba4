// Stand-in for the datatransport dagger factories merged in the code (SQLiteEventStore_Factory, DefaultScheduler_Factory, TransportRuntime_Factory).
package runtime;

import backends.ContextFactory;
import client.WorkPlanner;
import providers.ComponentParts;
import provision.Source;
import workers.WorkStarter;

public class ComponentFactory {
    public final Object[] parts;

    public ComponentFactory(ContextFactory schema, Source packageName) {
        this.parts = new Object[]{schema, packageName};
    }

    public ComponentFactory(Source executor, Source backends, WorkPlanner scheduler, Source store, Source guard) {
        this.parts = new Object[]{executor, backends, scheduler, store, guard};
    }

    public ComponentFactory(ComponentFactory scheduler, ComponentParts parts, WorkStarter starter) {
        this.parts = new Object[]{scheduler, parts, starter};
    }
}

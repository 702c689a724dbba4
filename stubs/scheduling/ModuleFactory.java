// Stand-in for the datatransport dagger module factories (SchedulingConfigModule_ConfigFactory, the package-name factory).
package scheduling;

import providers.ContextHolder;

public class ModuleFactory {
    public final ContextHolder context;

    public ModuleFactory() {
        this(null);
    }

    public ModuleFactory(ContextHolder context) {
        this.context = context;
    }
}

// Stand-in for the datatransport context-based factories (CreationContextFactory_Factory, SchemaManager_Factory; the int picks which).
package backends;

import providers.ContextHolder;

public class ContextFactory {
    public final ContextHolder context;
    public final int kind;

    public ContextFactory(ContextHolder context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}

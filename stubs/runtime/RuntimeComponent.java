// Stand-in for the datatransport DaggerTransportRuntimeComponent (its providers).
package runtime;

import backends.ContextFactory;
import providers.ContextHolder;
import provision.Source;

public class RuntimeComponent {
    public Source executorProvider;
    public ContextHolder contextHolder;
    public Source backendProvider;
    public ContextFactory schemaFactory;
    public Source storeProvider;
    public Source runtimeProvider;
}

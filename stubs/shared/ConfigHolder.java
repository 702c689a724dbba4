// Stand-in for datatransport's TransportContext.Builder.
package shared;

import transport.TransportContext;
import types.Priority;

/**
 * Unlike datatransport, build() allows an unset backendName or priority.
 */
public class ConfigHolder {
    public String backendName;
    public Priority priority;
    public byte[] extras;

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    public TransportContext build() {
        TransportContext context = new TransportContext();
        context.backendName = backendName;
        context.extras = extras;
        context.priority = priority;
        return context;
    }
}

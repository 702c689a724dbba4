// Stand-in for the datatransport TransportContext (backend name, extras, priority).
package runtime;

import core.ConfigHolder;

public class TransportContext {
    public String backendName;
    public byte[] extras;
    public Object priority;

    public static ConfigHolder builder() {
        return new ConfigHolder();
    }
}

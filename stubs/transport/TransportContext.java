// Stand-in for datatransport's TransportContext (the code also calls it runtime.TransportContext):
// the backend name, extras and priority as its builder sets them.
package transport;

import shared.ConfigHolder;

public class TransportContext {
    public String backendName;
    public byte[] extras;
    public Object priority;

    public static ConfigHolder builder() {
        return new ConfigHolder();
    }
}

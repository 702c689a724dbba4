// Stand-in for datatransport's TransportContext as the event store reads it: a() starts a builder,
// field a is the backend name.
package transport;

import shared.ConfigHolder;

public class TransportContext {
    public String a;
    public byte[] extras;
    public Object priority;

    public static ConfigHolder a() {
        return new ConfigHolder();
    }
}

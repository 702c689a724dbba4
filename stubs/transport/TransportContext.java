// Stand-in for datatransport's TransportContext (the code also calls it runtime.TransportContext):
// a() is builder(), field a the backend name, extras and priority as the builder sets them.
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

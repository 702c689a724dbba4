// Stand-in for the datatransport EventInternal (a built event).
package runtime;

public class EventInternal {
    public final String transportName;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;

    public EventInternal(String transportName, EncodedPayload payload, long eventMillis, long uptimeMillis) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
    }
}

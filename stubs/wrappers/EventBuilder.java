// Stand-in for the datatransport EventInternal.Builder.
package wrappers;

import runtime.EncodedPayload;
import runtime.EventInternal;
import java.util.HashMap;

public class EventBuilder {
    public HashMap metadata;
    public long eventMillis;
    public long uptimeMillis;
    public String transportName;
    public EncodedPayload payload;
    public Integer code;

    public EventInternal build() {
        // Unlike the library builder, missing fields don't throw here, and metadata and code are
        // dropped.
        return new EventInternal(transportName, payload, eventMillis, uptimeMillis);
    }
}

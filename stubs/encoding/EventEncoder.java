// Stand-in for datatransport's TransportBackend.decorate (the backend's finishing of an event).
package encoding;

import transport.TransportEvent;

public interface EventEncoder {
    TransportEvent encode(TransportEvent event);
}

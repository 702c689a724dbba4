// Stand-in for the datatransport Event (an event whose payload is the message to send).
package transport;

public class TransportEvent {
    public Object payload;
}

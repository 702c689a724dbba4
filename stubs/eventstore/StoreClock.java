// Stand-in for datatransport's Clock (the event store's wall clock).
package eventstore;

public class StoreClock {
    public long getTime() {
        return System.currentTimeMillis();
    }
}

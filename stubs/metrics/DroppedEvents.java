// Stand-in for datatransport's ClientMetrics (the dropped-event counts read from the store).
package metrics;

public class DroppedEvents {
    public static final int INIT_FLAG = 0;
}

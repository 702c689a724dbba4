// Stand-in for datatransport's ClientMetrics builder step that the dropped-event read fills.
package callbacks;

public class Callback {
    public Callback(int kind) {
    }
}

// Stand-in for datatransport's Uploader as its metrics reset reads it (its event store).
package dispatch;

public class StoreWrapper {
    public Object store;
}

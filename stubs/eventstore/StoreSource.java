// Stand-in for datatransport's ClientHealthMetricsStore (the event store seen as a metrics source).
package eventstore;

public interface StoreSource {
}

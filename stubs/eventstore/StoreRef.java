// Stand-in for datatransport's EventStore interface (the event store seen by its clean-up job).
package eventstore;

public interface StoreRef {
}

// Stand-in for datatransport's EventStoreConfig (how old an event may get before clean-up).
package eventstore;

public class StoreConfig {
    public long eventCleanUpAge = 7L * 24 * 60 * 60 * 1000;
}

// Stand-in for datatransport's clean-up of events older than a cut-off time.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public class CleanUpFunction {
    public final EventStore store;
    public final long cutoff;

    public CleanUpFunction(EventStore store, long cutoff) {
        this.store = store;
        this.cutoff = cutoff;
    }

    public Object apply(SQLiteDatabase database) {
        return database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
    }
}

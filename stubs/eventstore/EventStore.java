// Stand-in for datatransport's SQLiteEventStore: its database, clock, config and guarded runs.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import scheduling.ActionTask;
import synchronization.TaskSupplier;
import time.TimeSource;

public class EventStore implements StoreSource, StoreRef {
    public final SQLiteDatabase database;
    public final TimeSource clock = timing.Clocks.wallClock;
    public final StoreConfig config = new StoreConfig();

    public EventStore(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Runs the function over the cursor and closes the cursor. */
    public static Object tryWithCursor(Cursor cursor, ActionTask function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Runs the function inside one transaction. */
    public Object inTransaction(Object function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = ((CleanUpFunction) function).apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Runs a critical section guarded by the store. */
    public Object runGuarded(Object section) {
        // No transaction here, unlike datatransport, which wraps the section in one.
        return ((TaskSupplier) section).execute();
    }
}

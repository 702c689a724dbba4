/*
 * Lookup contract mapping a context and action string to an int code, with a variant that also
 * takes a boolean flag.
 */
package app.ipc;

import android.content.Context;

public interface ResultResolver {

    public abstract int queryCode(Context ctx, String action);

    public abstract int queryCodeFlagged(Context ctx, String action, boolean flag);
}

/*
 * Creates a Session from a context, an action string and a ResultResolver.
 */
package app.ipc;

import android.content.Context;

public interface SessionFactory {

    public abstract Session createSession(Context ctx, String action, ResultResolver resolver);
}

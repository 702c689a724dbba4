// Stand-in for the datatransport application context provider (InstanceFactory of the Context).
package providers;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

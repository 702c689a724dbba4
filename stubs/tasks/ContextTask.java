// Stand-in for AndroidX profileinstaller's delayed install task (a Runnable over a Context).
package tasks;

import android.content.Context;

public class ContextTask implements Runnable {
    public final Context context;

    public ContextTask(Context context, int kind) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}

package app.core;

import com.landelor.leanlanguagenew.MainActivity;

/**
 * Work posted to the main screen's UI thread; kind 15 updates the drawer after the purchases
 * were refreshed.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityRunnable(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Kinds other than 15 are ignored, so an unknown kind posts a task that does nothing.
        switch (kind) {
            case 15:
                activity.hidePremiumItems();
                return;
            default:
        }
    }
}

package callbacks;

import com.landelor.leanlanguagenew.SplashActivity;

/**
 * Told by the ad manager when the splash interstitial is done with: mode 0 after a load ends or
 * fails, mode 1 after the shown ad is dismissed or fails. Either way the main screen opens once.
 */
public final class SplashAdCallback {
    public final SplashActivity activity;
    public final int mode;
    public boolean finished;

    public SplashAdCallback(SplashActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void onAdFinished() {
        // Later calls are ignored, so the main screen opens only once per callback instance.
        if (finished) {
            return;
        }
        finished = true;
        activity.startMainActivity();
    }
}

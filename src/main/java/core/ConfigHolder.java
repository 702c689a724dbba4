package core;

import android.app.Activity;

import ads.AdLoadRequest;
import ads.AdRequestBuilder;
import callbacks.SplashAdCallback;
import com.landelor.leanlanguagenew.R;
import interstitial.BinderProxyBase;
import interstitial.InterstitialLoadCallback;

/**
 * Three roles under one name. The app's ad manager (getInstance): the shared banner and the
 * interstitial of every screen; the interstitial loads through the ad stand-in, which serves no
 * ad, so every load ends in onAdFailedToLoad on the main looper and the splash callback goes on.
 * The decoder LearnDao reads the database through (ConfigHolder(key), decode). And the holder
 * that the inlined ad code's custom-template stubs keep their state in (state, extra, delegate).
 * The TransportContext builder of the datatransport code is the stand-in shared.ConfigHolder.
 */
public final class ConfigHolder {
    public static ConfigHolder instance;

    public Object bannerView;
    public Object interstitialAd;

    public String key;

    public Object state;
    public Object extra;
    public Object delegate;

    public ConfigHolder() {
    }

    public ConfigHolder(String key) {
        this.key = key;
    }

    public static synchronized ConfigHolder getInstance() {
        // Synchronized so that two threads cannot create separate managers.
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }

    public void requestInterstitialAd(Activity activity, SplashAdCallback callback) {
        loadInterstitialAd(activity, callback);
    }

    /**
     * Loads an interstitial; loaded or not, the callback (if any) is told afterwards, and a loaded
     * ad waits in interstitialAd for the next screen to show it.
     */
    public void loadInterstitialAd(Activity activity, final SplashAdCallback callback) {
        AdLoadRequest request = new AdLoadRequest(new AdRequestBuilder(5));
        BinderProxyBase.load(activity, activity.getString(R.string.interstitial_ad_unit_id), request, new InterstitialLoadCallback() {
            @Override
            public void onAdLoaded(BinderProxyBase ad) {
                // A loaded ad replaces any ad already waiting.
                interstitialAd = ad;
                if (callback != null) {
                    callback.onAdFinished();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load also clears the waiting ad, and the callback runs on both
                // outcomes.
                interstitialAd = null;
                if (callback != null) {
                    callback.onAdFinished();
                }
            }
        });
    }

    /**
     * Shows the waiting interstitial, or loads one when there is none.
     */
    public void showInterstitialAd(Activity activity, SplashAdCallback callback) {
        BinderProxyBase ad = (BinderProxyBase) interstitialAd;
        if (ad == null) {
            loadInterstitialAd(activity, callback);
            return;
        }
        // Cleared before showing, so the same ad is never shown twice.
        interstitialAd = null;
        ad.show(activity);
        // Unlike the load path, callback must not be null here. It runs right after show is
        // called, not on dismissal.
        callback.onAdFinished();
    }

    /**
     * The database stores its texts plainly, so a value decodes to itself.
     */
    public String decode(String value) {
        return value;
    }
}

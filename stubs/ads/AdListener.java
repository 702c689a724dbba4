// Stand-in for the Google Mobile Ads AdListener (a banner's load callbacks).
package ads;

public abstract class AdListener {
    // LoadAdError code for "no ad to show"; the only answer here, as there is no ad network.
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

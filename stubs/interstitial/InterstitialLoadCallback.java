// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback.
package interstitial;

public abstract class InterstitialLoadCallback {
    public void onAdLoaded(BinderProxyBase interstitialAd) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

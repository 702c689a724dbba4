// Stand-in for the Google Mobile Ads native ad image wrapper (NativeAd.Image) of the attribution code.
package ads.binder;

public class AdImage {
    public final AdImageInterface image;

    public AdImage(AdImageInterface image) {
        this.image = image;
    }
}

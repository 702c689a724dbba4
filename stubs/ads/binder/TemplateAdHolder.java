// Stand-in for the Google Mobile Ads native custom template ad wrapper that keeps the template ad binder.
package ads.binder;

public class TemplateAdHolder {
    public final NativeTemplateAdWrapper ad;

    public TemplateAdHolder(NativeTemplateAdWrapper ad) {
        this.ad = ad;
    }
}

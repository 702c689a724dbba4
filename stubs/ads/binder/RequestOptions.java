// Stand-in for the Google Mobile Ads native ad request options (NativeAdOptions) kept by the mediation config.
package ads.binder;

public class RequestOptions {
}

// Stand-in for the Google Mobile Ads mediation adapter's internal native listener (of AbstractAdViewAdapter); mediationListener holds the mediation listener wrapper.
package com.google.ads.mediation;

public class NativeAdListener {
    public Object mediationListener;
}

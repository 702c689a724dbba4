// Stand-in for the Google Mobile Ads mediation adapter's internal app-event listener (of AbstractAdViewAdapter); mediationListener holds the mediation listener wrapper.
package com.google.ads.mediation;

public class AppEventAdListener {
    public Object mediationListener;
}

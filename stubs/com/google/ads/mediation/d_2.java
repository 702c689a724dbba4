// Stand-in for the Google Mobile Ads mediation adapter's internal native listener (AbstractAdViewAdapter's zze); b holds the mediation listener wrapper.
package com.google.ads.mediation;

public class d_2 {
    public Object b;
}

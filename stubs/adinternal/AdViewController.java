// Stand-in for the Google Mobile Ads AdView controller; with no ad service its service stays null.
package adinternal;

public class AdViewController {
    public AdService service;
}

// Stand-in for the Google Mobile Ads client utilities (zzcgi) the adaptive banner size code reads.
package adclient;

public class AdClient {
}

// Stand-in for the Google Mobile Ads VideoController a native ad mapper creates.
package adclient;

public class VideoController {
}

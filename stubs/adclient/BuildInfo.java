// Stand-in for the Google Mobile Ads build information; this app is a release build.
package adclient;

public final class BuildInfo {
    public boolean isDebug;
}

// Stand-in for the Google Mobile Ads mute reason stub constants.
package adclient;

public final class MuteReasonHolder {
    public static int flags;
}

// The Google Mobile Ads client logger under the name the ad code calls it on many
// lines (logging.AdLogger.error / warn): the same stand-in as logging.AppLogger.
package logging;

public final class AdLogger extends AppLogger {
}

// Stand-in for the Google Mobile Ads crash reporting flags.
package ads.binder;

public final class ReportingFlags {
    public static final TypedFlag sampleRate = new TypedFlag("gads:crash_reporting:sample_rate", 1, Double.valueOf(0.0));
}

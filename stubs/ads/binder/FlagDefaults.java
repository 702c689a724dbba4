// Stand-in for the Google Mobile Ads flag list holder whose first flag forces the flag class to load.
package ads.binder;

public final class FlagDefaults {
    public static ConfigFlag baseFlag;
}

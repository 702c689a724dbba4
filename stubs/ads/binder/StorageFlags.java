// Stand-in for the Google Mobile Ads flags that choose where flag preferences are stored.
package ads.binder;

public final class StorageFlags {
    public static final TypedFlag useAppContext = TypedFlag.of("gads:use_app_context_for_flags", false);
    public static final TypedFlag checkLocalSettings = TypedFlag.of("gads:check_local_flags_settings", false);
    public static final TypedFlag disableChangeListener = TypedFlag.of("gads:disable_flags_change_listener", false);
}

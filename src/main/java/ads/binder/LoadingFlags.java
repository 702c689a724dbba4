package ads.binder;

/**
 * Flags that force one loading path; both default to false.
 */
public abstract class LoadingFlags
{
    /**
     * Forces use of dynamite loading.
     */
    public static final TypedFlag forceDynamiteLoading = TypedFlag.of("gad:force_dynamite_loading_enabled", false);

    /**
     * Forces use of local loading.
     */
    public static final TypedFlag forceLocalLoading = TypedFlag.of("gad:force_local_loading_enabled", false);

}

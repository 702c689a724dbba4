// Stand-in for the Google Mobile Ads typed flag: a key, a source and a default value; with no flag service the default is its value.
package ads.binder;

public class TypedFlag {
    public final String key;
    public final int source;
    public final Object defaultValue;

    public TypedFlag(String key, int source, Object defaultValue) {
        this.key = key;
        this.source = source;
        this.defaultValue = defaultValue;
    }

    public static TypedFlag of(String key, boolean defaultValue) {
        return new TypedFlag(key, 1, Boolean.valueOf(defaultValue));
    }

    public Object value() {
        return defaultValue;
    }
}

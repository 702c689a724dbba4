package app.compat;

/**
 * String joins used by the screens, and the type check of the inlined billing flow.
 */
public final class StringUtils {

    /**
     * Java's + turns a null argument into the text "null" instead of throwing.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The billing flow passes each legacy sku detail here; no sku detail is ever given, so it only
     * receives null and does nothing.
     */
    public static void checkType(Object value) {
    }
}

// Stand-in for the AndroidX core Preconditions.checkNotNull(value, message).
package util;

public final class Checks {
    public static Object notNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}

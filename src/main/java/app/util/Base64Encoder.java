package app.util;

/**
 * The code's string hider. The long[] form carries no plain text here and yields an empty
 * string; the String form gives back its string.
 */
public final class Base64Encoder {
    private final String value;

    public Base64Encoder(long[] encoded) {
        this.value = "";
    }

    public Base64Encoder(String value) {
        this.value = value;
    }

    /**
     * Returns the held value as it is, so an instance can be used directly in string
     * concatenation.
     */
    @Override
    public String toString() {
        return value;
    }
}

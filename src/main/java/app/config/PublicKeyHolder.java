package app.config;

/**
 * The app's base64 X.509 RSA licence key for Play purchases. It is not known, so it stays empty and
 * no purchase signature ever verifies.
 */
public final class PublicKeyHolder {
    /**
     * Static and mutable, so setting it changes every later verification.
     */
    public static String publicKey = "";
}

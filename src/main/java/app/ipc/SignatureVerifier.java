/*
 * Decides whether a purchase's signed JSON was signed with the app's RSA key. It rebuilds the
 * public key from base64 X.509 bytes, decodes the base64 signature, and runs a SHA1withRSA check
 * over the data's bytes. Most bad input gives false. A key that cannot be parsed throws
 * IOException, and a missing algorithm throws RuntimeException.
 */
package app.ipc;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signature: the signed JSON against the app's base64 X.509 RSA key, with
 * SHA1withRSA.
 */
public final class SignatureVerifier {

    /**
     * False for an empty key, data or signature, or a signature that does not match; an unreadable
     * key throws IOException.
     */
    public static boolean verify(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key;
        try {
            // Base64.decode throws IllegalArgumentException on bad base64. That is caught below
            // along with a malformed key spec and becomes IOException, which keeps a broken key
            // apart from a broken signature.
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // RSA and SHA1withRSA are standard JCA algorithms. If one is absent, that is a problem
            // with the environment and not with the purchase, so it is rethrown unchecked.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid key specification: " + e);
        }
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w("IABUtil/Security", "Base64 decoding failed.");
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(key);
            // On Android the default charset is UTF-8, so the JSON is hashed as its UTF-8 bytes.
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Log.w("IABUtil/Security", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            Log.w("IABUtil/Security", "Signature verification failed: " + e);
            return false;
        }
    }
}

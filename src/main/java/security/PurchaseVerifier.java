/*
 * Verification runs in three stages: decode the key, decode the signature, then check the
 * signature over the UTF-8 bytes of the JSON. Bad input at any stage logs a warning under TAG and
 * returns false. A missing algorithm on the platform is rethrown as IOException instead. Callers
 * can so tell a rejected purchase from a device that cannot check at all.
 */
package security;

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
 * Checks a purchase the store signed: the purchase JSON against its base64 SHA1withRSA signature,
 * with the app's base64 X.509 RSA public key. A missing or invalid key, JSON or signature fails
 * the check.
 */
public final class PurchaseVerifier {
    public static final String TAG = "PurchaseVerifier";

    /**
     * Returns true only when verify() accepts the signature; every other path is false or an
     * IOException.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // TextUtils.isEmpty treats null and "" alike, so missing arguments stop here before any
        // decoding.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey publicKey;
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (IllegalArgumentException | InvalidKeySpecException e) {
            Log.w(TAG, "Purchase verification failed: invalid key.");
            return false;
        } catch (NoSuchAlgorithmException e) {
            // The platform lacks RSA, which is not a fault of the purchase, so it is thrown rather
            // than reported as false.
            throw new IOException("RSA is not available", e);
        }
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Purchase verification failed: signature is not base64.");
            return false;
        }
        try {
            // The algorithm must match the one used to sign, SHA-1 digest with RSA.
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // The exact signed bytes are hashed, so the JSON must reach here unchanged; any edit,
            // even whitespace, fails the check.
            verifier.update(signedData.getBytes("UTF-8"));
            if (!verifier.verify(signatureBytes)) {
                Log.w(TAG, "Purchase verification failed: signature does not match.");
                return false;
            }
            return true;
        } catch (InvalidKeyException | SignatureException e) {
            Log.w(TAG, "Purchase verification failed: " + e);
            return false;
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("SHA1withRSA is not available", e);
        }
    }
}

/*
 * Checks an app's signing certificates against a list of allowed digests. Each signature in the
 * PackageInfo is hashed with MessageDigest, encoded by DigestHelper, and must match some entry of
 * keys. A null package, a null signature array or any unmatched signature fails, while an empty
 * signature array passes.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class SignatureVerifier {

    public static final ArrayList<String> keys = new ArrayList<>();

    public static final byte[] digest(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("");
        digest.update(bytes, 0, bytes.length);
        return digest.digest();
    }

    public static final byte[] digestSafe(byte[] bytes) {
        try {
            return digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            // An unavailable algorithm yields an empty digest, which is then encoded and compared
            // like any other.
            return new byte[0];
        }
    }

    public static final boolean verifySignatures(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return false;
        }
        final Signature[] signatures = packageInfo.signatures;
        if (signatures == null) {
            return false;
        }
        final int count = signatures.length;
        for (int i = 0; i < count; ++i) {
            String hashed = DigestHelper.encode(digestSafe(signatures[i].toByteArray()));

            boolean verified = false;
            // If keys is empty, no signature can match, so any package with at least one signature
            // fails.
            for (String key : keys) {
                if (TextUtils.equals(hashed, key)) {
                    verified = true;
                    break;
                }
            }
            if (!verified) {
                // The mismatched hash is logged before the check fails at the first unmatched
                // signature.
                LogUtil4.error("", "" + hashed);
                return false;
            }
        }
        return true;
    }
}

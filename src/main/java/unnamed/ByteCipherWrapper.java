/*
 * Wraps the static CryptoUtils2.transform as one CipherChainStep, so a byte array can be passed
 * through it as part of a chain. Any next step given to the constructor is handed to the
 * superclass.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * A processing step that transforms a byte array with {@link CryptoUtils2}.
 */
public final class ByteCipherWrapper extends CipherChainStep {
    public ByteCipherWrapper() {}
    public ByteCipherWrapper(CipherChainStep nextStep) {
        super(nextStep);
    }
    @Override
    public final byte[] transform(byte[] bytes) throws CertificateException, NoSuchAlgorithmException,
            IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            InvalidKeyException, InvalidKeySpecException {
        // Every checked exception from CryptoUtils2.transform goes straight to the caller, because
        // this step adds no handling of its own.
        return CryptoUtils2.transform(bytes);
    }
}

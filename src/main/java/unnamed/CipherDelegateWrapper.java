/*
 * A stream filter whose decrypt step passes the bytes to a replaceable cipher step, by default a
 * ByteCipherWrapper, and returns that step's output as is.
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

public final class CipherDelegateWrapper extends StreamFilter {
    /**
     * Public and non-final, so callers can swap the step; decrypt reads the field on each call, so
     * a replacement takes effect on the next call.
     */
    public CipherChainStep cipherDelegate = new ByteCipherWrapper();

    public CipherDelegateWrapper(StreamFilter upstream) {
        super(upstream);
    }

    @Override
    public final byte[] decrypt(byte[] bytes) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        // Any checked crypto or IO exception thrown by the step passes straight to the caller.
        return cipherDelegate.apply(bytes);
    }
}

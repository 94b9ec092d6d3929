/*
 * Transform step in a TransformChain that passes its parent to the chain constructor. Each
 * transform call goes to a CryptoCodec created at construction, and the codec's processed bytes
 * are returned.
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
 * Transform step that hands the data to a codec.
 */
public final class CryptoWrapper extends TransformChain {
    public BaseTransform delegate;

    public CryptoWrapper(TransformChain parent) {
        super(parent);
        this.delegate = new CryptoCodec();
    }

    @Override
    public final byte[] transform(byte[] data) throws CertificateException, NoSuchAlgorithmException,
            IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            InvalidKeyException, InvalidKeySpecException {
        // Any checked crypto or I/O exception from the codec propagates unchanged to the caller.
        return delegate.process(data);
    }
}

/*
 * Transform step whose transform returns the input bytes passed through Encryptor.encrypt.
 * Certificate, key, padding and I/O exceptions from encryption propagate to the caller. It can be
 * built alone or with a next BaseTransform, which is handed to the base class.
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

public final class CryptoCodec extends BaseTransform {

    public CryptoCodec() {
    }

    @Override
    public final byte[] transform(byte[] input)
            throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        return Encryptor.encrypt(input);
    }

    public CryptoCodec(BaseTransform next) {
        super(next);
    }
}

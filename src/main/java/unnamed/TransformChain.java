/*
 * Abstract link in a singly linked pipeline of byte-array transforms. process() calls transform on
 * this link's data, stores the output in the next link's data, and repeats until a link has no
 * next, returning that last output. Example: for A→B with A.data = d, B.data becomes
 * A.transform(d), and the result is B.transform(B.data).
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

public abstract class TransformChain {
    public byte[] data = null;

    public TransformChain next;

    public TransformChain() {}

    public TransformChain(TransformChain next) {
        this.next = next;
    }

    // subClass override
    public void onOutput(byte[] data) {
    }

    abstract public byte[] transform(byte data[]) throws CertificateException, NoSuchAlgorithmException, IOException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException,
            InvalidKeySpecException;

    final public byte[] process() throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        // Only the starting link's data is read as given, and every later link's data is
        // overwritten; the next links must end in null or the loop never returns.
        TransformChain chain = this;

        while (true) {
            byte[] output = chain.transform(chain.data);

            chain = chain.next;

            if (chain == null) {
                return output;
            }

            chain.data = output;
        }
    }
}

/*
 * Chains byte-array transforms, where each step points to the step that must run before it.
 * Calling apply on the last step recursively applies every earlier step first. Data therefore
 * flows from the innermost next step outward, and each subclass's transform receives its
 * predecessor's output.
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

public abstract class CipherChainStep {
    /**
     * Null marks the first step of the chain. In that case apply hands the raw input straight to
     * transform.
     */
    public CipherChainStep next;

    public abstract byte[] transform(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    public CipherChainStep() {
    }

    public CipherChainStep(CipherChainStep next) {
        this.next = next;
    }

    // The previous step in the chain runs first, then this step transforms its output.
    public final byte[] apply(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        return transform(this.next != null ? this.next.apply(data) : data);
    }
}

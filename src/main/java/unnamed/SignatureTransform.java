/*
 * Hashes the input to a string, appends "||1", and hashes that string back to bytes.
 */
package unnamed;

public final class SignatureTransform extends CipherChainStep {

    public SignatureTransform(CipherChainStep chainStep) {
        super(chainStep);
    }

    @Override
    public final byte[] transform(byte[] data) {
        String tmp = HashUtil2.toHashString(data) + "||1";
        return HashUtil2.toHashBytes(tmp);
    }
}

/*
 * Chain step whose transform encrypts the input bytes with CryptoUtils2, then encodes the result
 * with HashUtil2.
 */
package unnamed;

public final class ByteEncoder extends CipherChainStep {
    public ByteEncoder(final CipherChainStep str) {
        super(str);
    }
    
    @Override
    public final byte[] transform(final byte[] str) {
        return HashUtil2.encode(CryptoUtils2.encrypt(str));
    }
}

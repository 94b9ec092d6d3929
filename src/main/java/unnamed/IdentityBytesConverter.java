/*
 * Passes bytes through unchanged: transform returns the very array it receives.
 */
package unnamed;

public final class IdentityBytesConverter extends CipherChainStep {

    @Override
    public final byte[] transform(byte[] bytes) {
        return bytes;
    }
}

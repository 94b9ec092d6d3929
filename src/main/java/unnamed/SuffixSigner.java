package unnamed;

/**
 * sign uses only ByteConverter; the transform passed to the constructor plays no part in it.
 */
public final class SuffixSigner extends BaseTransform {

    public SuffixSigner(BaseTransform one) {
        super(one);
    }

    /**
     * Appends "||1" to the encoded input and decodes the result back to bytes.
     * @param raw byte[] raw data
     * @return the decoded bytes of the suffixed string
     */
    @Override
    public final byte[] sign(byte[] raw) {
        String base64 = ByteConverter.encode(raw) + "||1";
        byte[] rlt = ByteConverter.decode(base64);
        return rlt;
    }
}

/*
 * Byte transform that runs the input through Encryptor.apply, then ByteConverter.convert.
 */
package unnamed;

public final class WrappedByteTransform extends BaseTransform {
    public WrappedByteTransform(BaseTransform baseTransform) {
        super(baseTransform);
    }

    @Override
    public final byte[] transform(byte[] input) {
        return ByteConverter.convert(Encryptor.apply(input));
    }
}

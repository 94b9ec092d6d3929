/*
 * Transform that returns ByteConverter.convert of its input, optionally built with a next
 * BaseTransform handed to the superclass.
 */
package unnamed;

public final class BytesTransformer extends BaseTransform {

    public BytesTransformer() {
    }

    @Override
    public final byte[] transform(byte[] bytes) {
        return ByteConverter.convert(bytes);
    }

    public BytesTransformer(BaseTransform next) {
        super(next);
    }
}

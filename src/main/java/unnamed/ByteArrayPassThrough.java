package unnamed;

/**
 * Transform that returns the bytes unchanged.
 */
public final class ByteArrayPassThrough extends BaseTransform {

    @Override
    public final byte[] transform(byte[] input) {
        // Returns the same array reference, so later changes to either side affect both.
        return input;
    }
}

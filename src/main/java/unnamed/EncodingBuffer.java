/*
 * Chain stage that gathers bytes: each onOutput call appends to an in-memory buffer. transform
 * ignores its argument, returns everything gathered so far and starts a fresh buffer, so each
 * gathered byte is returned once.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class EncodingBuffer extends TransformChain {
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public EncodingBuffer(TransformChain transformChain) {
        super(transformChain);
    }

    @Override
    public final byte[] transform(byte[] source) {
        byte[] bytes = this.buffer.toByteArray();
        try {
            this.buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.buffer = new ByteArrayOutputStream();
        return bytes;
    }

    @Override
    public final void onOutput(byte[] bytes) {
        try {
            this.buffer.write(bytes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

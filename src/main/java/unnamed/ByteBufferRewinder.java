/*
 * Wraps a ByteBuffer so that repeated readers can each start from the beginning. A nested factory
 * builds these wrappers for ByteBuffer data.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.nio.ByteBuffer;

//针对ByteBuffer实现的Rewinder管理类
public class ByteBufferRewinder implements Wrapper<ByteBuffer> {

    //字节缓存区
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Setting the position to 0 leaves the limit unchanged and returns the same buffer instance,
     * not a copy.
     */
    @NonNull @Override public ByteBuffer rewind() {
        //重置
        buffer.position(0);
        return buffer;
    }

    /**
     * Nothing is released, because the wrapper owns no resource beyond the buffer reference.
     */
    @Override public void cleanup() {
        // Do nothing.
    }

    //ByteBuffer缓冲的工厂
    public static class ByteBufferRewinderFactory implements Wrapper.WrapperFactory<ByteBuffer> {

        @NonNull @Override public Wrapper<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @NonNull @Override public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}

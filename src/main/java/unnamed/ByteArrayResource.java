package unnamed;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * A simple resource that wraps an array of bytes avoiding pooling or recycling.
 */
public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    /**
     * Null is rejected. The array is kept as given, so later writes by the caller show through.
     */
    public ByteArrayResource(byte[] data) {
        Preconditions2.checkNotNull(data);
        this.data = data;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        // The size is the array length in bytes.
        return data.length;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}

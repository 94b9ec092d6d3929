/*
 * Supplies the GIF decoder with bitmaps and scratch arrays. Bitmaps are always taken from and
 * returned to the bitmap pool. Byte and int arrays use the optional array pool, and when it is
 * null they are plainly allocated.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class BitmapArrayPoolAdapter implements GifDecoder2.BitmapProvider {
    /**
     * Null means no array pooling: the obtain methods allocate new arrays and the release methods
     * drop them.
     */
    @Nullable public final ByteArrayPool arrayPool;
    public final BitmapPool bitmapPool;

    public BitmapArrayPoolAdapter(BitmapPool bitmapPool, @Nullable ByteArrayPool byteArrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = byteArrayPool;
    }

    @NonNull
    @Override
    public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
        return bitmapPool.getDirty(width, height, config);
    }

    @Override
    public void release(@NonNull Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }

    @NonNull
    @Override
    public byte[] obtainByteArray(int size) {
        // With no pool, each call allocates exactly size bytes. Otherwise the array comes from the
        // pool, keyed by the byte[] class.
        if (arrayPool == null) {
            return new byte[size];
        }
        return arrayPool.get(size, byte[].class);
    }

    @NonNull
    @Override
    public int[] obtainIntArray(int size) {
        if (arrayPool == null) {
            return new int[size];
        }
        return arrayPool.get(size, int[].class);
    }

    @Override
    public void releaseByteArray(@NonNull byte[] bytes) {
        // Without a pool the array is simply left to the garbage collector, matching the fresh
        // allocation in obtainByteArray.
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(bytes);
    }

    @Override
    public void releaseIntArray(@NonNull int[] array) {
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(array);
    }
}

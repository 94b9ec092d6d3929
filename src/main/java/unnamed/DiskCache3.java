/*
 * A file-backed cache keyed by CacheKey. Factory2.build and get may return null, and put takes a
 * Writer2 that writes to a File and returns a boolean.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

public interface DiskCache3 {
    interface Factory2 {
        @Nullable
        DiskCache3 build();
    }

    interface Writer2 {

        boolean write(@NonNull File file);
    }

    void put(CacheKey key, Writer2 writer);

    @Nullable
    File get(CacheKey key);

    void clear();
    
}

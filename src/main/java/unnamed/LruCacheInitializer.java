/*
 * Implements the init hook by constructing an LruCache with maximum size 66 and an empty
 * ArrayList.
 */
package unnamed;

import android.content.Context;
import android.util.LruCache;

import java.util.ArrayList;

public class LruCacheInitializer implements BaseMarker {

    @Override
    public void init(Context context) {
        new LruCache<>(66);
        new ArrayList<>();
    }

}

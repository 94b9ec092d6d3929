package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import com.bumptech.glide.load.engine.Resource;

/**
 * Both input and result are non-null; as a CacheKey each transformation also serves as a key.
 */
public interface ResourceTransformation<T> extends CacheKey {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int width, int height);
}

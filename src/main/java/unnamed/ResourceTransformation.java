package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

/**
 * Both input and result are non-null; as a CacheKey each transformation also serves as a key. It
 * is Glide's Transformation too, so the app's transformations can go into Glide request options.
 */
public interface ResourceTransformation<T> extends CacheKey, Transformation<T> {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int width, int height);
}

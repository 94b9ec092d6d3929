/*
 * A Glide transformation that returns every resource unchanged. One shared instance serves all
 * type parameters through getInstance.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.Resource;

public final class NoOpTransformation<T> implements ResourceTransformation<T> {
    public static final ResourceTransformation<?> IDENTITY = new NoOpTransformation<Object>();

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> NoOpTransformation<T> getInstance() {
        // The unchecked cast holds because transform never looks at T.
        return (NoOpTransformation<T>) IDENTITY;
    }

    @Override
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth,
                                 int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}

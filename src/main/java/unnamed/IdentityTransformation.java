/*
 * Pass-through resource transformation that returns its input unchanged. One shared instance
 * serves every type argument through an unchecked cast, which matches because `transform` returns
 * the resource it was given.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.bumptech.glide.load.engine.Resource;

public class IdentityTransformation<Z> implements ResourceTransformer<Z, Z> {
    public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTransformer<Z, Z> getInstance() {
        return (ResourceTransformer<Z, Z>) INSTANCE;
    }

    @Override
    @Nullable
    public Resource<Z> transform(@NonNull Resource<Z> resource, @NonNull Options options) {
        return resource;
    }
}

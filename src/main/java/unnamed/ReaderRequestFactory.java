/*
 * Creates ReaderRequest objects by passing each argument unchanged, in the same order, to its
 * constructor; it keeps no state between calls.
 */
package unnamed;

import java.util.Map;

public class ReaderRequestFactory {
    public ReaderRequest create(
            Object model,
            CacheKey cacheKey,
            int width,
            int height,
            Map<Class<?>, ResourceTransformation<?>> transformations,
            Class<?> requestedResourceClass,
            Class<?> resourceClass,
            Options options) {
        return new ReaderRequest(model, cacheKey, width, height, transformations,
                requestedResourceClass, resourceClass, options);
    }
}

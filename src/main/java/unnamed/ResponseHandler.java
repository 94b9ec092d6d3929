/*
 * Receives responses for a listener and cache key, optionally with response data.
 */
package unnamed;

public interface ResponseHandler {
    void onResponse(Listener<?> listener, CacheKey cacheKey);

    void onResponseWithExtra(Listener<?> listener, CacheKey cacheKey, ResponseData<?> response);
}

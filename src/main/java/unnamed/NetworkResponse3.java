/*
 * Result of a network request, built either as a success holding the parsed result and its cache
 * entry or as a failure holding a VAdError. isSuccess depends only on whether an error is held, so
 * a success with a null result still counts. statusCode comes from the cache entry on success and
 * from the error on failure. ttl and softTtl start at zero and are set afterwards through setters
 * that return this for chaining.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.sdk.adnet.err.VAdError;

import java.util.Map;

public class NetworkResponse3<T> {

    public boolean fromCache = false;

    public final T result;

    public final CacheStore2.CacheEntry cacheEntry;

    public final VAdError error;

    public long ttl = 0;

    public long softTtl = 0;

    public long statusCode = 0;

    public Map<String, Object> extras;

    public static <T> NetworkResponse3<T> success(T result,CacheStore2.CacheEntry cacheEntry) {
        return new NetworkResponse3<T>(result,cacheEntry);
    }

    public static <T> NetworkResponse3<T> failure(VAdError error) {
        return new NetworkResponse3<T>(error);
    }

    public NetworkResponse3(T result, CacheStore2.CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
        // A null cache entry leaves statusCode at 0.
        if (cacheEntry != null) {
            statusCode = cacheEntry.responseCode;
        }
    }

    public NetworkResponse3(VAdError faultError) {
        this.result = null;
        this.cacheEntry = null;
        this.error = faultError;
        // statusCode is still 0 from its initializer here, so only a null error skips this block.
        // Example: an error whose networkResponse has statusCode 404 gives 404; with no
        // networkResponse, the error's getErrorCode() is used.
        if (statusCode == 0 && error != null) {
            HttpResponse2 response = error.networkResponse;
            if (response != null) {
                statusCode = response.statusCode;
            } else {
                statusCode = error.getErrorCode();
            }
            com.bytedance.sdk.adnet.d.d.b("Response", "Response error code = " + statusCode);
        }
    }

    @Nullable
    public Object getExtra(String key) {
        // An empty or null key, or no extras map, gives null.
        if (!TextUtils.isEmpty(key) && extras != null) {
            return extras.get(key);
        }
        return null;
    }

    public NetworkResponse3 setSoftTtl(long softTtl) {
        this.softTtl = softTtl;

        return this;
    }

    public NetworkResponse3 setTtl(long ttl) {
        this.ttl = ttl;

        return this;
    }

    public boolean isSuccess() {
        return error == null;
    }

    /**
     * Returns defaultValue when there is no cache entry, no header map or no such header.
     */
    public String getCacheHeader(String headerName, @Nullable String defaultValue) {
        if (cacheEntry != null && cacheEntry.headers != null) {
            String headerValue = cacheEntry.headers.get(headerName);
            return headerValue == null ? defaultValue : headerValue;
        }
        return defaultValue;
    }

    public interface ResponseListener<T> {

        void onSuccess(NetworkResponse3<T> response);

        void onError(NetworkResponse3<T> response);
    }
}

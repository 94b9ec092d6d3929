package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface CacheStore2 {
    /**
     * Retrieves an entry from the cache.
     *
     * @param key Cache key
     * @return An {@link CacheStore2.CacheEntry} or {@code null} in the event of a cache miss
     */
    CacheEntry getEntry(String key);

    /**
     * Adds or replaces an entry to the cache.
     *
     * @param key   Cache key
     * @param entry Data to store and metadata for cache coherency, TTL, etc.
     */
    void put(String key, CacheEntry entry);

    /**
     * Clears the cache.
     */
    void clear();

    /**
     * 缓存实体
     *
     */
    class CacheEntry {
        /**
         * The data returned from cache.
         */
        public byte[] data;

        /**
         * ETag for cache coherence.
         */
        public String etag;

        /**
         * HTTP response status code.
         */
        public int responseCode;

        /**
         * Last modified date of the response.
         */
        public long lastModified;

        /**
         * The server's date response header value in milliseconds.
         */
        public long serverDate;

        /**
         * Time after which the entry is expired.
         */
        public long expireTime;

        /**
         * Time after which the entry needs a refresh.
         */
        public long softExpireTime;


        /**
         * HTTP response headers.
         */
        public Map<String, String> headers = Collections.emptyMap();

        /**
         * HTTP response headers list.
         */
        public List<Header3> responseHeaders;

        /**
         * True if the entry is expired.
         */
        public boolean isExpired() {
            return this.expireTime < System.currentTimeMillis();
        }

        /**
         * True if a refresh is needed from the original data source.
         */
        public boolean isSoftExpired() {
            return this.softExpireTime < System.currentTimeMillis();
        }
    }

}
